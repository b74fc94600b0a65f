/*
 * Connects a Flutter method channel named "widget_channel" to the quick-entry home-screen widgets.
 * Dart can ask it to refresh the widgets, save a template id for a widget id, ask the launcher to
 * pin a new widget, or check whether any widget is placed. initWidgetChannel must run first. After
 * detachFromFlutterEngine clears the channel, invokeAddWidgetResult does nothing. The outcome of a
 * pin request goes back to Dart as an "addWidgetResult" call. A refresh enqueues PeriodWorker and
 * also runs one FastAccountWorker pass on the IO dispatcher.
 */
package com.lorvovo.hebao.appwidget.fast_account

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import com.lorvovo.hebao.appwidget.PinnedWidgetReceiver
import com.lorvovo.hebao.appwidget.base.AppWidget
import com.lorvovo.hebao.appwidget.worker.FastAccountWorker
import com.lorvovo.hebao.appwidget.worker.ObjectStore
import com.lorvovo.hebao.worker.PeriodWorker
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object FastAccountChannelHelper {

    /**
     * Kept so invokeAddWidgetResult can call back into Dart. It is null before initWidgetChannel
     * and after detachFromFlutterEngine.
     */
    private var methodChannel: MethodChannel? = null

    /**
     * Checked against Build.MANUFACTURER in lowercase, so "Xiaomi" matches "xiaomi". On these
     * makers createWidget reports false without asking the launcher.
     */
    private var nonsupportManufacturers = listOf("oppo", "vivo", "xiaomi", "redmi")

    /**
     * The providers that isAppWidgetAdded scans. createWidget picks one of these same three
     * classes for a size.
     */
    private val widgetClasses = listOf(
        FastAccountSingleWidget::class.java,
        FastAccountDoubleWidget::class.java,
        FastAccountMiddleWidget::class.java,

        )

    /**
     * The handler captures this context and uses it for every later call on the channel.
     */
    fun initWidgetChannel(context: Context, flutterEngine: FlutterEngine) {

        methodChannel =
            MethodChannel(
                flutterEngine.dartExecutor.binaryMessenger,
                "widget_channel"
            ).apply {
                setMethodCallHandler { call, result ->
                    if (call.method == "updateWidget") {
                        updateAllWidget(context)
                        result.success(true)
                    } else if (call.method == "onUpdateWidgetTemplate") {
                        // These casts throw if a key is missing or holds another type.
                        val args = call.arguments as Map<*, *>
                        val templateId = args["id"] as Int
                        val widgetId = args["widgetId"] as String

                        // The template id is saved under the widget id before the refresh, so the
                        // refresh can read the new choice.
                        ObjectStore.store.encode(widgetId, templateId)
                        updateAllWidget(context)
                        result.success(true)
                    } else if (call.method == "addWidget") {
                        val args = call.arguments as Map<*, *>
                        val id = args["id"] as Int
                        val size = args["size"] as String
                        // The result of the pin request reaches Dart later through
                        // invokeAddWidgetResult, not here.
                        createWidget(context, id, size)
                    } else if (call.method == "isAppWidgetAdded") {
                        result.success(isAppWidgetAdded(context))
                    } else {
                        // Any method name not listed above is answered with notImplemented.
                        result.notImplemented()
                    }
                }
            }
    }

    /**
     * Removes the handler and drops the reference, so later pin results are not sent.
     */
    fun detachFromFlutterEngine() {
        methodChannel?.setMethodCallHandler(null)
        methodChannel = null
    }

    /**
     * Returns true as soon as any provider in widgetClasses has at least one placed instance.
     * Null ids count as none.
     */
    private fun isAppWidgetAdded(context: Context): Boolean {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        widgetClasses.forEach {
            val ids = appWidgetManager.getAppWidgetIds(
                ComponentName(context, it))
            if (ids?.isNotEmpty() == true) {
                return true
            }
        }
        return false
    }


    private fun createWidget(context: Context, templateId: Int, widgetSize: String) {
        if (nonsupportManufacturers.contains(Build.MANUFACTURER.lowercase())) {
            invokeAddWidgetResult(false)
            return
        }
        // requestPinAppWidget exists only from API 26 (O), so older devices report false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            // Any size other than "single" or "double", including an unknown string, gets the
            // middle provider.
            val widgetClass = when (widgetSize) {
                "single" -> FastAccountSingleWidget::class.java
                "double" -> FastAccountDoubleWidget::class.java
                else -> FastAccountMiddleWidget::class.java
            }
            val provider = ComponentName(context, widgetClass)
            // The launcher sends this broadcast to PinnedWidgetReceiver after a successful pin,
            // with the chosen templateId as an extra.
            val intent = Intent(context, PinnedWidgetReceiver::class.java)
            intent.action = AppWidget.ACTION_PIN_APP_WIDGET_SUCCESS
            intent.putExtra("templateId", templateId)
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so each new
            // request replaces the templateId extra. FLAG_MUTABLE lets the system add the new
            // widget id to the callback intent.
            val successCallback = PendingIntent.getBroadcast(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )
            try {
                // The returned value only says whether the launcher accepted the request. It does
                // not say whether the user placed the widget.
                invokeAddWidgetResult(appWidgetManager.requestPinAppWidget(provider, null, successCallback))
            } catch (e: Exception) {
                // Any exception from the launcher call is reported to Dart as false.
                invokeAddWidgetResult(false)
            }
        } else {
            invokeAddWidgetResult(false)
        }
    }

    /**
     * Posts to the main thread because method channel calls must be made there.
     */
    fun invokeAddWidgetResult(result: Boolean) {
        MainScope().launch(Dispatchers.Main) {
            methodChannel?.invokeMethod("addWidgetResult", result)
        }
    }

    /**
     * Returns at once: the periodic work is enqueued and a single immediate worker pass runs on
     * the IO dispatcher.
     */
    fun updateAllWidget(context: Context) {
        PeriodWorker.enqueue(context)
        MainScope().launch(Dispatchers.IO) {
            FastAccountWorker.instance.doWork()
        }
    }
}
