/*
 * Draws the two-slot quick-entry widget. For each placed instance it reads the SMALL
 * "fast_account" entry from ObjectStore. If there is data, it shows today's expense and the first
 * two list items. If not, it shows a no-data image that opens the app. The whole container opens
 * the appWidget URI with from, widgetId and size, and updateAppWidget pushes the views.
 */
package com.lorvovo.hebao.appwidget.fast_account

import android.appwidget.AppWidgetManager
import android.content.Context
import android.widget.RemoteViews
import com.lorvovo.hebao.R
import com.lorvovo.hebao.appwidget.base.BaseFastAccountWidget
import com.lorvovo.hebao.appwidget.worker.FastAccountWidgetType
import com.lorvovo.hebao.appwidget.worker.ObjectStore

class FastAccountDoubleWidget : BaseFastAccountWidget() {

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
    ) {
        // Each id gets a fresh RemoteViews, so nothing carries over from one instance to the next.
        for (appWidgetId in appWidgetIds) {
            val views =
                RemoteViews(context.packageName, R.layout.fast_account_double_layout)
            val widgetInfo =
                ObjectStore.fastAccountReadObjectBy(
                    "fast_account",
                    FastAccountWidgetType.SMALL,
                    appWidgetId
                )
            // When nothing is stored for this id, the no-data image is shown and gets its own
            // click target.
            if (widgetInfo == null) {
                views.setViewVisibility(R.id.iv_no_data, android.view.View.VISIBLE)
                views.setOnClickPendingIntent(
                    R.id.iv_no_data,
                    createPendingIntent(
                        context,
                        "kabi://appWidget?from=${getFrom()}&widgetId=${appWidgetId}&size=${FastAccountWidgetType.SMALL.typeName}",
                        2316
                    )
                )

            } else {
                views.setViewVisibility(R.id.iv_no_data, android.view.View.GONE)
                // expenseToday is divided by 100 before formatting, so a stored 1250 is passed as
                // 12.5 with the stored currency.
                views.setTextViewText(
                    R.id.tv_money,
                    getMoneyText(widgetInfo.expenseToday.toDouble() / 100, widgetInfo.currency)
                )
                // The size checks pass null for slots past the end of the list. With one item,
                // slot 1 gets it and slot 2 gets null.
                updateItem(
                    context,
                    appWidgetManager,
                    appWidgetId,
                    1451,
                    FastAccountWidgetType.SMALL.typeName,
                    if (widgetInfo.list.size > 0) widgetInfo.list[0] else null,
                    views,
                    R.id.iv_item_1_img
                )
                updateItem(
                    context,
                    appWidgetManager,
                    appWidgetId,
                    1452,
                    FastAccountWidgetType.SMALL.typeName,
                    if (widgetInfo.list.size > 1) widgetInfo.list[1] else null,
                    views,
                    R.id.iv_item_2_img
                )
            }
            // The container click is set in both branches, so the widget opens the app even when
            // it has no data.
            views.setOnClickPendingIntent(
                R.id.rl_container,
                createPendingIntent(
                    context,
                    "kabi://appWidget?from=${getFrom()}&widgetId=${appWidgetId}&size=${FastAccountWidgetType.SMALL.typeName}",
                    2317
                )
            )
            // Pushes this instance's views to the host, which replaces what it showed before.
            updateAppWidget(appWidgetManager, appWidgetId, views)

        }
    }

    override fun getFrom(): String {
        return "fastAccountSmallWidget"
    }

}
