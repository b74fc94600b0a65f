/*
 * Base class for the app's widget providers: it turns refresh and update broadcasts into a data
 * reload followed by a redraw. It also gives subclasses helpers to build click intents into
 * MainActivity and to push RemoteViews, including views whose image arrives later through Glide.
 * Subclasses supply updateData and onUpdate. onReceive calls updateData first, unless it is told
 * only to redraw, and then calls onUpdate with the placed widget ids of the concrete provider
 * class.
 */
package com.lorvovo.hebao.appwidget.base

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.RemoteViews

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.lorvovo.hebao.MainActivity

import top.brimetor.cf_base_log.LogManager

import java.util.concurrent.CancellationException

abstract class BaseAppWidget : AppWidgetProvider() {

    abstract fun updateData()

    /**
     * Errors during a refresh are logged under the "AppWidget" tag instead of escaping the
     * receiver; a CancellationException is swallowed without any log.
     */
    private inline fun runAndLogExceptions(block: () -> Unit) {
        try {
            block()
        } catch (ce: CancellationException) {
        } catch (t: Throwable) {
            LogManager.getInstance().logMessageWithTag("AppWidget", t.message)
        }
    }

    fun createPendingIntent(context: Context, urlString: String?, requestCode: Int): PendingIntent? {
        // NEW_TASK is needed to start an activity from a non-activity context; REORDER_TO_FRONT
        // brings an existing MainActivity instance forward instead of stacking a new one.
        val flag =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        val intent = Intent(Intent.ACTION_MAIN).apply {
            setPackage(context.packageName)
            component = ComponentName(context, MainActivity::class.java)
            flags = flag
            // A null urlString leaves the intent without data, so the activity opens with no deep
            // link.
            urlString?.let {
                data = Uri.parse(it)
            }
        }
        // requestCode keeps the PendingIntents of different widget cells apart; FLAG_IMMUTABLE
        // prevents the sender of the click from changing the intent.
        return PendingIntent.getActivity(
            context, requestCode, intent,
            PendingIntent.FLAG_IMMUTABLE, null
        )
    }

    fun updateAppWidget(
        appWidgetManager: AppWidgetManager,
        widgetId: Int,
        view: RemoteViews
    ) {
        appWidgetManager.updateAppWidget(widgetId, view)
    }

    fun loadImage(
        context: Context,
        manager: AppWidgetManager,
        widgetId: Int,
        view: RemoteViews,
        url: String,
        @DrawableRes placeHolder: Int,
        @IdRes viewId: Int
    ) {
        // Glide loads asynchronously, so this method returns before the image is set. Each
        // outcome, the bitmap or the placeholder on failure, then pushes the whole RemoteViews to
        // the widget itself.
        Glide.with(context).asBitmap()
            .load(url)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    view.setImageViewResource(viewId, placeHolder)
                    updateAppWidget(manager, widgetId, view)
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    view.setImageViewBitmap(viewId, resource)
                    updateAppWidget(manager, widgetId, view)
                }
            })
    }

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        val isRefresh = action == AppWidget.ACTION_REFRESH
        val isUpdate = action == AppWidgetManager.ACTION_APPWIDGET_UPDATE

        // A "ui" extra set to true skips updateData so the widget only redraws.
        val onlyUpdateUi = intent.getBooleanExtra("ui", false)

        if (isRefresh || isUpdate) {
            runAndLogExceptions {
                AppWidgetManager.getInstance(context).run {
                    // Ids are looked up by the concrete subclass's class name, so each provider
                    // refreshes only its own placed widgets; an empty result skips both the reload
                    // and onUpdate.
                    val ids = getAppWidgetIds(
                        ComponentName(context.packageName, checkNotNull(this@BaseAppWidget.javaClass.canonicalName))
                    )
                    if (ids.isNotEmpty()) {
                        if (!onlyUpdateUi) updateData()
                        onUpdate(context, this, ids)
                    }
                }
            }
        }
        // super still runs so that AppWidgetProvider's dispatch of standard widget broadcasts to
        // its callbacks happens as usual.
        super.onReceive(context, intent)
    }
}
