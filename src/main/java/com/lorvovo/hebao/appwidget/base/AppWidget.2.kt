package com.lorvovo.hebao.appwidget.base

import android.app.PendingIntent
import android.content.BroadcastReceiver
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

import com.lorvovo.hebao.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import top.brimetor.cf_base_log.LogManager

import java.util.concurrent.CancellationException

import kotlin.coroutines.CoroutineContext

/**
 * Runs block on a scope of its own and holds the broadcast open through goAsync until block ends,
 * so suspending work can outlive onReceive returning.
 */
inline fun BroadcastReceiver.goAsync(
    coroutineContext: CoroutineContext = Dispatchers.Default,
    crossinline block: suspend CoroutineScope.() -> Unit
) {
    val coroutineScope = CoroutineScope(SupervisorJob() + coroutineContext)
    val pendingResult = goAsync()
    coroutineScope.launch {
        try {
            try {
                block()
            } catch (e: CancellationException) {
                // Cancellation is rethrown rather than logged, so a cancelled block still ends as
                // cancelled.
                throw e
            } catch (t: Throwable) {
                // Only catch Throwable so we don't crash the process
                Log.e("AppWidget", "BroadcastReceiver execution failed", t)
            } finally {
                coroutineScope.cancel() // This is no longer needed
            }
        } finally {
            // The broadcast is finished on every path, including failure and cancellation.
            try {
                pendingResult.finish()
            } catch (ise: IllegalStateException) {
                // Calling finish can throw an IllegalStateException, so we'll catch it.
                Log.e("AppWidget", "Error thrown when trying to finish broadcast", ise)
            }
        }
    }
}

private inline fun runAndLogExceptions(block: () -> Unit) {
    try {
        block()
    } catch (ce: CancellationException) {
    } catch (t: Throwable) {
        LogManager.getInstance().logMessageWithTag("AppWidget", t.message)
    }
}

internal fun View.toRemoteViews(intent: PendingIntent?): RemoteViews {
    (parent as ViewGroup?)?.removeView(this)
    val container = FrameLayout(context)
    container.addView(this)
    // A spec of 0 is UNSPECIFIED, so the view is measured at its own wanted size.
    container.measure(0, 0)
    // Layout must happen before drawToBitmap, which throws on a view that is not laid out.
    container.layout(0, 0, container.measuredWidth, container.measuredHeight)

    val rv = RemoteViews(context.packageName, R.layout.template_rv)
    val drawToBitmap = container.drawToBitmap()
    rv.setImageViewBitmap(R.id.image, drawToBitmap.toRound())
    intent?.let { rv.setOnClickPendingIntent(R.id.image, it) }
    return rv
}

/**
 * Returns a same-size ARGB_8888 copy with 18dp rounded corners; at density 3 the radius is 54px.
 * With autorecycle the receiver is recycled and must not be used afterwards.
 */
fun Bitmap.toRound(autorecycle: Boolean = true): Bitmap {
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    paint.style = Paint.Style.FILL
    paint.color = Color.BLACK

    val output = Bitmap.createBitmap(
        width, height, Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(output)

    val roundPx = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        18f,
        Resources.getSystem().displayMetrics
    )
    // 绘制圆角
    canvas.drawRoundRect(0f, 0f, width.toFloat(), height.toFloat(), roundPx, roundPx, paint)

    // SRC_IN keeps source pixels only where the rounded rectangle was drawn, so the corners stay
    // transparent.
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    canvas.drawBitmap(this, 0f, 0f, paint)
    paint.xfermode = null
    if(autorecycle) recycle()
    return output
}
