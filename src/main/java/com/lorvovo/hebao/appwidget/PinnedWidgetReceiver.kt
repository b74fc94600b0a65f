/*
 * Handles the ACTION_PIN_APP_WIDGET_SUCCESS broadcast. It records which template the new widget
 * shows, refreshes every widget and reports the outcome through FastAccountChannelHelper. Other
 * actions are ignored, and exceptions are logged rather than rethrown.
 */
package com.lorvovo.hebao.appwidget

import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.lorvovo.hebao.appwidget.base.AppWidget
import com.lorvovo.hebao.appwidget.fast_account.FastAccountChannelHelper
import com.lorvovo.hebao.appwidget.worker.ObjectStore

import logging.Logger

class PinnedWidgetReceiver : BroadcastReceiver() {
    private val tag = "PinnedWidgetReceiver"

    override fun onReceive(context: Context, intent: Intent) {
        try {
            val action = intent.action
            when {
                AppWidget.ACTION_PIN_APP_WIDGET_SUCCESS == action -> {
                    val appWidgetId = intent.getIntExtra(
                        AppWidgetManager.EXTRA_APPWIDGET_ID,
                        AppWidgetManager.INVALID_APPWIDGET_ID
                    )
                    // A missing templateId extra reads as 0 and is still stored.
                    val templateId = intent.getIntExtra("templateId", 0)
                    if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
                        // The widget id as text is the key, so each widget has one entry and a
                        // repeated id overwrites the earlier template.
                        ObjectStore.store.encode(appWidgetId.toString(), templateId)
                        FastAccountChannelHelper.updateAllWidget(context)
                        FastAccountChannelHelper.invokeAddWidgetResult(true)
                    } else {
                        FastAccountChannelHelper.invokeAddWidgetResult(false)
                    }
                }
            }
        } catch (ex: Exception) {
            Logger.error(tag, ex.message ?: ex.toString())
        }
    }
}
