/*
 * Draws the one-slot quick-entry widget. For each placed instance it reads the SMALL
 * "fast_account" entry from ObjectStore. With data it shows today's expense and the first list
 * item. Without data it shows a no-data image that opens the app. The container always opens the
 * appWidget URI with from, widgetId and size, and updateAppWidget pushes the views.
 */
package com.lorvovo.hebao.appwidget.fast_account

import android.appwidget.AppWidgetManager
import android.content.Context
import android.widget.RemoteViews
import com.lorvovo.hebao.R
import com.lorvovo.hebao.appwidget.base.BaseFastAccountWidget
import com.lorvovo.hebao.appwidget.worker.FastAccountWidgetType
import com.lorvovo.hebao.appwidget.worker.ObjectStore

class FastAccountSingleWidget : BaseFastAccountWidget() {

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
    ) {
        for (appWidgetId in appWidgetIds) {
            val views =
                RemoteViews(context.packageName, R.layout.fast_account_single_layout)
            val widgetInfo =
                ObjectStore.fastAccountReadObjectBy(
                    "fast_account",
                    FastAccountWidgetType.SMALL,
                    appWidgetId
                )
            // With nothing stored, the visible no-data image opens the app with this widget's id
            // and size.
            if (widgetInfo == null) {
                views.setViewVisibility(R.id.iv_no_data, android.view.View.VISIBLE)
                views.setOnClickPendingIntent(
                    R.id.iv_no_data,
                    createPendingIntent(
                        context,
                        "kabi://appWidget?from=${getFrom()}&widgetId=${appWidgetId}&size=${FastAccountWidgetType.SMALL.typeName}",
                        2320
                    )
                )
            } else {
                views.setViewVisibility(R.id.iv_no_data, android.view.View.GONE)
                // Dividing by 100 turns a stored 980 into 9.8 before getMoneyText formats it with
                // the currency.
                views.setTextViewText(
                    R.id.tv_money,
                    getMoneyText(widgetInfo.expenseToday.toDouble() / 100, widgetInfo.currency)
                )
                // first() is reached only when the list is not empty, so it cannot throw. An empty
                // list passes null to the single slot.
                updateItem(
                    context,
                    appWidgetManager,
                    appWidgetId,
                    1425,
                    FastAccountWidgetType.SMALL.typeName,
                    if (widgetInfo.list.size > 0) widgetInfo.list.first() else null,
                    views,
                    R.id.iv_item_img
                )
            }
            // Set in both branches, so a tap anywhere on the container opens the app with this
            // widget's id.
            views.setOnClickPendingIntent(
                R.id.rl_container,
                createPendingIntent(
                    context,
                    "kabi://appWidget?from=${getFrom()}&widgetId=${appWidgetId}&size=${FastAccountWidgetType.SMALL.typeName}",
                    2321
                )
            )
            // Sends this instance's views to the host, which replaces what it showed before.
            updateAppWidget(appWidgetManager, appWidgetId, views)

        }

    }
    override fun getFrom(): String {
        return "fastAccountSmallWidget"
    }

}
