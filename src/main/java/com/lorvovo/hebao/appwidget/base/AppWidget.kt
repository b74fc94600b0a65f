package com.lorvovo.hebao.appwidget.base

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View

import androidx.work.ListenableWorker

import com.lorvovo.hebao.MainActivity

import java.util.concurrent.CancellationException

import top.brimetor.cf_base_log.LogManager

/**
 * Base provider where T is the widget state: readData supplies it, with snapshot as the fallback.
 */
abstract class AppWidget<T: Any> : AppWidgetProvider() {
    companion object {
        const val TAG = "AppWidget"
        const val ACTION_REFRESH = "kabi.appwidget.refresh"
        const val ACTION_PIN_APP_WIDGET_SUCCESS = "action_pin_app_widget_success"

        /**
         * The explicit component delivers the refresh only to clz. onlyUI true redraws without
         * running the worker.
         */
        fun updateAll(context: Context, clz: Class<out AppWidgetProvider>, onlyUI: Boolean) {
            val intent = Intent(ACTION_REFRESH).apply {
                component = ComponentName(context, clz)
                `package` = context.packageName
                putExtra("ui", onlyUI)
            }
            context.sendBroadcast(intent)
        }
    }

    abstract val usePendingIntent: Boolean

    abstract val snapshot: T?

    abstract val workerClass: Class<out ListenableWorker>

    open val uniqueWorkName: String = workerClass.name

    open fun createPendingIntent(context: Context, state: T?): PendingIntent? {
        return if (usePendingIntent) {
            Intent(Intent.ACTION_MAIN).apply {
                `package` = context.packageName
                component = ComponentName(context, MainActivity::class.java)
                flags =
                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                fillIntent(this, state)
            }.let {
                // Apps targeting Android 12 or later must state mutability, so FLAG_IMMUTABLE is
                // passed.
                PendingIntent.getActivity(context, 1, it, PendingIntent.FLAG_IMMUTABLE, null)
            }
        } else null
    }

    abstract fun fillIntent(intent: Intent, state: T?)

    open suspend fun getCurrentValue() : T? {
        // A null from readData falls back to snapshot, which may itself be null.
        return readData() ?: snapshot
    }

    abstract suspend fun readData() : T?

    override fun onReceive(context: Context, intent: Intent) {
        try {
            // A locale change triggers a redraw so the widget text follows the new language.
            var handle = Intent.ACTION_LOCALE_CHANGED == intent.action
            val isRefresh = ACTION_REFRESH == intent.action
            val appWidgetManager = AppWidgetManager.getInstance(context)
            // These are the ids of this provider's own widgets. checkNotNull throws if
            // canonicalName is null.
            val thisAppWidgetIds = appWidgetManager.getAppWidgetIds(
                ComponentName(context.packageName, checkNotNull(javaClass.canonicalName))
            )
            if (isRefresh) {
                if (thisAppWidgetIds.isEmpty()) {
                    return
                }
                // Refresh with data reload goes through the worker; UI-only refresh redraws directly
                if (!intent.getBooleanExtra("ui", false)) {
                    scheduleWorkerExecute(context, true)
                    return
                }
                // A UI-only refresh falls through to the same redraw path as a locale change.
                handle = true
            }
            if (handle) {
                if (thisAppWidgetIds.isEmpty()) {
                    return
                }
                onUpdate(context, appWidgetManager, thisAppWidgetIds)
                return
            }
        } catch (e: CancellationException) {
            // ignored
        } catch (e: Throwable) {
            LogManager.getInstance().logMessageWithTag(TAG, e.message)
        }
        // Runs for unhandled actions and after a caught exception, so default dispatch still
        // happens.
        super.onReceive(context, intent)
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        goAsync {
            getCurrentValue().let {
                val dataView = createDataView(context, it)
                val pendingIntent = createPendingIntent(context, it)
                // Every id receives the same view, built from one state value.
                appWidgetManager.updateAppWidget(
                    appWidgetIds, dataView.toRemoteViews(pendingIntent)
                )
            }
        }
    }

    abstract suspend fun createDataView(context: Context, currentValue: T?): View

    open fun scheduleWorkerExecute(context: Context, force: Boolean) {
        AppWidgetWorkManager.enqueue(context, workerClass, uniqueWorkName, force)
    }
}
