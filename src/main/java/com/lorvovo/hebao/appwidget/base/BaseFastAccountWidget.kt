/*
 * Shared base for quick-entry widgets, where each cell shows either an icon tied to a
 * FastAccountItem or an empty slot. updateItem fills one cell's image and click target,
 * getMoneyText formats amounts for display, and updateData starts FastAccountWorker's work in the
 * background. Subclasses name their source through getFrom, which goes into every deep link a cell
 * opens.
 */
package com.lorvovo.hebao.appwidget.base

import android.appwidget.AppWidgetManager
import android.content.Context
import android.widget.RemoteViews

import androidx.annotation.IdRes

import com.lorvovo.hebao.R
import com.lorvovo.hebao.appwidget.FastAccountItem
import com.lorvovo.hebao.appwidget.worker.FastAccountWorker

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

abstract class BaseFastAccountWidget : BaseAppWidget() {

    abstract fun getFrom(): String

    /**
     * Above 9999999, amounts are whole multiples of 10,000,000 with "kw" (25,000,000 gives
     * "¥2kw"). Above 100000 they are whole multiples of 10,000 with "w" (250,000 gives "¥25w").
     * Above 10000 they are divided by 10,000 with two decimals (12,345 gives "¥1.23w"). Anything
     * else is shown plainly (10000 gives "¥10000.00"). A null currency falls back to "¥".
     */
    fun getMoneyText(money: Double, currency: String?): String {
        val signText = currency ?: "¥"
        return when {
            money > 9999999 -> {
                "$signText${(money / 10000000).toInt()}kw"
            }
            money > 10000 -> {
                if (money > 100000) {
                    "$signText${(money / 10000).toInt()}w"
                } else {
                    "$signText${String.format("%.2f", money / 10000)}w"
                }
            }
            else -> "$signText${String.format("%.2f", money)}"
        }
    }

    override fun updateData() {
        // The coroutine runs on the IO dispatcher and updateData returns at once, so the onUpdate
        // that follows in onReceive draws before this work finishes.
        MainScope().launch(Dispatchers.IO) {
            FastAccountWorker.instance.doWork()
        }
    }

    fun updateItem(
        context: Context,
        appWidgetManager: AppWidgetManager,
        widgetId: Int,
        requestCode: Int,
        size: String,
        data: FastAccountItem?,
        view: RemoteViews,
        @IdRes imageViewId: Int
    ) {
        // With data, the cell links to its item's type fields, and loadImage's callback pushes the
        // widget once the icon arrives. Without data, the cell shows the append icon, links with
        // this widget's id and size, and is pushed immediately.
        if (data != null) {
            val url =
                "kabi://appWidget?from=${getFrom()}&typeId=${data.typeId}" +
                        "&typeName=${data.typeName}" +
                        "&flowType=${data.flowType}"
            view.setOnClickPendingIntent(
                imageViewId,
                createPendingIntent(context, url, requestCode)
            )
            loadImage(context, appWidgetManager, widgetId, view, data.icon, R.drawable.icon_append, imageViewId)
        } else {
            view.setImageViewResource(imageViewId, R.drawable.icon_append)
            val openUrl = "kabi://appWidget?from=${getFrom()}&widgetId=$widgetId&size=$size"
            view.setOnClickPendingIntent(imageViewId, createPendingIntent(context, openUrl, requestCode))
            updateAppWidget(appWidgetManager, widgetId, view)
        }
    }
}
