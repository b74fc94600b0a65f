/*
 * Draws the four-slot quick-entry widget from the MIDDLE "fast_account" entry in ObjectStore. It
 * builds new views for each placed instance. With no stored data it shows a no-data image that
 * opens the app. Otherwise it shows today's expense and fills the four image slots in list order.
 * In both cases the container opens the appWidget URI with from, widgetId and size MIDDLE, and the
 * views are pushed with updateAppWidget.
 */
package com.lorvovo.hebao.appwidget.fast_account

import android.appwidget.AppWidgetManager
import android.content.Context
import android.widget.RemoteViews
import com.lorvovo.hebao.R
import com.lorvovo.hebao.appwidget.base.BaseFastAccountWidget
import com.lorvovo.hebao.appwidget.worker.FastAccountWidgetType
import com.lorvovo.hebao.appwidget.worker.ObjectStore

class FastAccountMiddleWidget : BaseFastAccountWidget() {

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
    ) {
        // Every instance is built from scratch, so one widget's data never leaks into another.
        for (appWidgetId in appWidgetIds) {
            val views =
                RemoteViews(context.packageName, R.layout.fast_account_middle_layout)
            val widgetInfo =
                ObjectStore.fastAccountReadObjectBy(
                    "fast_account",
                    FastAccountWidgetType.MIDDLE,
                    appWidgetId
                )

            // No stored info: the no-data image is made visible and opens the app with this
            // widget's id and size.
            if (widgetInfo == null) {
                views.setViewVisibility(R.id.iv_no_data, android.view.View.VISIBLE)
                views.setOnClickPendingIntent(
                    R.id.iv_no_data,
                    createPendingIntent(
                        context,
                        "kabi://appWidget?from=${getFrom()}&widgetId=${appWidgetId}&size=${FastAccountWidgetType.MIDDLE.typeName}",
                        2318
                    )
                )
            }else {
                // Hidden when there is data, so the no-data image does not cover the amount and
                // the slots.
                views.setViewVisibility(R.id.iv_no_data, android.view.View.GONE)
                // The stored amount is divided by 100 before formatting. For example, 3405 becomes
                // 34.05 and is shown with widgetInfo.currency.
                views.setTextViewText(
                    R.id.tv_money,
                    getMoneyText(widgetInfo.expenseToday.toDouble() / 100, widgetInfo.currency)
                )
                // List index i fills iv_item_(i+1)_img. The size checks mean a two-item list
                // passes null to slots 3 and 4.
                updateItem(
                    context,
                    appWidgetManager,
                    appWidgetId,
                    1506,
                    FastAccountWidgetType.MIDDLE.typeName,
                    if (widgetInfo.list.size > 0) widgetInfo.list[0] else null,
                    views,
                    R.id.iv_item_1_img
                )
                updateItem(
                    context,
                    appWidgetManager,
                    appWidgetId,
                    1507,
                    FastAccountWidgetType.MIDDLE.typeName,
                    if (widgetInfo.list.size > 1) widgetInfo.list[1] else null,
                    views,
                    R.id.iv_item_2_img
                )
                updateItem(
                    context,
                    appWidgetManager,
                    appWidgetId,
                    1506,
                    FastAccountWidgetType.MIDDLE.typeName,
                    if (widgetInfo.list.size > 2) widgetInfo.list[2] else null,
                    views,
                    R.id.iv_item_3_img
                )
                updateItem(
                    context,
                    appWidgetManager,
                    appWidgetId,
                    1510,
                    FastAccountWidgetType.MIDDLE.typeName,
                    if (widgetInfo.list.size > 3) widgetInfo.list[3] else null,
                    views,
                    R.id.iv_item_4_img
                )
            }
            // Set after both branches, so the whole container opens the app whether or not data
            // exists.
            views.setOnClickPendingIntent(
                R.id.rl_container,
                createPendingIntent(
                    context,
                    "kabi://appWidget?from=${getFrom()}&widgetId=${appWidgetId}&size=${FastAccountWidgetType.MIDDLE.typeName}",
                    2319
                )
            )
            // Sends the finished views to the host for this id only.
            updateAppWidget(appWidgetManager, appWidgetId, views)
        }


    }

    override fun getFrom(): String {
        return "fastAccountMiddleWidget"
    }

}
