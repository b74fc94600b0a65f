/*
 * Provides a shared base for app widgets whose content is an ordinary View drawn into a rounded
 * bitmap inside RemoteViews. A subclass supplies the data, with readData falling back to snapshot,
 * and also the view, the intent extras and a WorkManager worker. onUpdate runs getCurrentValue,
 * createDataView, createPendingIntent and toRemoteViews off the main thread through the goAsync
 * helper. updateAll sends a refresh broadcast, and onReceive turns it into either a worker run or
 * a direct redraw of every instance of the provider.
 */
package com.lorvovo.hebao.appwidget.base

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RemoteViews

import androidx.core.view.drawToBitmap
import androidx.work.ListenableWorker

import com.lorvovo.hebao.MainActivity
import com.lorvovo.hebao.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import java.util.concurrent.CancellationException

import kotlin.coroutines.CoroutineContext

import top.brimetor.cf_base_log.LogManager

abstract class AppWidget<T: Any> : AppWidgetProvider() {
    companion object {
        const val TAG = "AppWidget"
        const val ACTION_REFRESH = "kabi.appwidget.refresh"
        const val ACTION_PIN_APP_WIDGET_SUCCESS = "action_pin_app_widget_success"

        /**
         * Sends ACTION_REFRESH explicitly to clz. With onlyUI true, onReceive redraws from current
         * data; with false, it enqueues the worker instead.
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

    /**
     * When false, createPendingIntent returns null and the bitmap gets no click handler.
     */
    abstract val usePendingIntent: Boolean

    /**
     * Used by getCurrentValue when readData yields null; it may itself be null, so subclasses
     * receive a null state.
     */
    abstract val snapshot: T?

    abstract val workerClass: Class<out ListenableWorker>

    open val uniqueWorkName: String = workerClass.name

    /**
     * Opens MainActivity, bringing an existing task forward, with extras that fillIntent adds from
     * the current state.
     */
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
                // passed. FLAG_UPDATE_CURRENT puts the state's current extras on the kept intent.
                PendingIntent.getActivity(context, 1, it, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT, null)
            }
        } else null
    }

    abstract fun fillIntent(intent: Intent, state: T?)

    open suspend fun getCurrentValue() : T? {
        return readData() ?: snapshot
    }

    abstract suspend fun readData() : T?

    override fun onReceive(context: Context, intent: Intent) {
        try {
            // A locale change redraws all instances from current data without running the worker.
            var handle = Intent.ACTION_LOCALE_CHANGED == intent.action
            val isRefresh = ACTION_REFRESH == intent.action
            val appWidgetManager = AppWidgetManager.getInstance(context)
            // Ids are looked up for the concrete subclass, so each provider type refreshes only
            // its own widgets.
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
                handle = true
            }
            if (handle) {
                if (thisAppWidgetIds.isEmpty()) {
                    return
                }
                // Handled actions return here without calling super.onReceive.
                onUpdate(context, appWidgetManager, thisAppWidgetIds)
                return
            }
        } catch (e: CancellationException) {
            // ignored
        } catch (e: Throwable) {
            LogManager.getInstance().logMessageWithTag(TAG, e.message)
        }
        // Reached for any other action and after a logged exception, so AppWidgetProvider still
        // dispatches standard broadcasts such as APPWIDGET_UPDATE to onUpdate.
        super.onReceive(context, intent)
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // goAsync keeps the broadcast alive while loading and drawing run on Dispatchers.Default.
        goAsync {
            getCurrentValue().let {
                val dataView = createDataView(context, it)
                val pendingIntent = createPendingIntent(context, it)
                // Every id receives the same RemoteViews, so all instances show identical content.
                appWidgetManager.updateAppWidget(
                    appWidgetIds, dataView.toRemoteViews(pendingIntent)
                )
            }
        }
    }

    /**
     * toRemoteViews measures the returned view unconstrained, so its size comes from its own
     * content.
     */
    abstract suspend fun createDataView(context: Context, currentValue: T?): View

    open fun scheduleWorkerExecute(context: Context, force: Boolean) {
        AppWidgetWorkManager.enqueue(context, workerClass, uniqueWorkName, force)
    }
}

/**
 * Runs block in a fresh scope while holding the receiver's PendingResult, so the broadcast counts
 * as active until finish is called.
 */
inline fun BroadcastReceiver.goAsync(
    coroutineContext: CoroutineContext = Dispatchers.Default,
    crossinline block: suspend CoroutineScope.() -> Unit
) {
    // The scope serves only this call and is cancelled once block ends.
    val coroutineScope = CoroutineScope(SupervisorJob() + coroutineContext)
    val pendingResult = goAsync()
    coroutineScope.launch {
        try {
            try {
                block()
            } catch (e: CancellationException) {
                // Cancellation is rethrown rather than logged as a failure, and the outer finally
                // still finishes the broadcast.
                throw e
            } catch (t: Throwable) {
                // Only catch Throwable so we don't crash the process
                Log.e("AppWidget", "BroadcastReceiver execution failed", t)
            } finally {
                coroutineScope.cancel() // This is no longer needed
            }
        } finally {
            try {
                // finish runs whether block succeeded, failed or was cancelled. Skipping it would
                // leave the broadcast open until the system times it out.
                pendingResult.finish()
            } catch (ise: IllegalStateException) {
                // Calling finish can throw an IllegalStateException, so we'll catch it.
                Log.e("AppWidget", "Error thrown when trying to finish broadcast", ise)
            }
        }
    }
}

/**
 * RemoteViews cannot carry an arbitrary View, so the view is drawn into one bitmap and shown in
 * the image of template_rv.
 */
internal fun View.toRemoteViews(intent: PendingIntent?): RemoteViews {
    (parent as ViewGroup?)?.removeView(this)
    val container = FrameLayout(context)
    container.addView(this)
    // A spec of 0 means UNSPECIFIED, so the container takes its content's natural size. layout
    // then gives drawToBitmap the laid-out bounds it requires.
    container.measure(0, 0)
    container.layout(0, 0, container.measuredWidth, container.measuredHeight)

    val rv = RemoteViews(context.packageName, R.layout.template_rv)
    val drawToBitmap = container.drawToBitmap()
    rv.setImageViewBitmap(R.id.image, drawToBitmap.toRound())
    intent?.let { rv.setOnClickPendingIntent(R.id.image, it) }
    return rv
}

/**
 * Returns a new ARGB_8888 copy with corners clipped to an 18dp radius. The receiver is recycled
 * unless autorecycle is false, so callers must not reuse it.
 */
fun Bitmap.toRound(autorecycle: Boolean = true): Bitmap {
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    paint.style = Paint.Style.FILL
    paint.color = Color.BLACK

    val output = Bitmap.createBitmap(
        width, height, Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(output)

    // Uses the system display density rather than a view context, so at density 3.0 the radius is
    // 18 × 3 = 54 px.
    val roundPx = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        18f,
        Resources.getSystem().displayMetrics
    )
    // 绘制圆角
    canvas.drawRoundRect(0f, 0f, width.toFloat(), height.toFloat(), roundPx, roundPx, paint)

    // SRC_IN keeps source pixels only where the rounded rectangle was drawn, so the corners
    // outside it stay transparent.
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    canvas.drawBitmap(this, 0f, 0f, paint)
    paint.xfermode = null
    if(autorecycle) recycle()
    return output
}
