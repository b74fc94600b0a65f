package app.channels

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import bridge.MessageDispatcher
import com.lorvovo.hebao.auto_save.SettingsStore
import com.lorvovo.hebao.auto_save.services.BillService
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

/**
 * The auto bookkeeping channel: carries the app's messages to Dart (`launchFromBack`), and lets Dart turn
 * auto bookkeeping on and off (`setAutoSaveEnabled` with a Boolean, starting or stopping BillService) and read
 * the switch (`isAutoSaveEnabled`).
 */
class AutoSaveChannel(val context: Context, flutterEngine: FlutterEngine) :
    MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "app.hebao/autoSaveChannel") {
    init {
        setMethodCallHandler { call, result ->
            when (call.method) {
                "setAutoSaveEnabled" -> {
                    val enabled = call.arguments as Boolean
                    SettingsStore.getInstance().store.encode(AUTO_SAVE_KEY, enabled)
                    val service = Intent(context, BillService::class.java)
                    if (enabled) ContextCompat.startForegroundService(context, service) else context.stopService(service)
                    result.success(true)
                }

                "isAutoSaveEnabled" -> result.success(SettingsStore.getInstance().isAutoSaveEnabled)
                else -> result.notImplemented()
            }
        }
        MessageDispatcher.attach(this)
    }

    override fun setMethodCallHandler(handler: MethodCallHandler?) {
        super.setMethodCallHandler(handler)
        if (handler == null) MessageDispatcher.attach(null)
    }

    companion object {
        const val AUTO_SAVE_KEY = "android_open_auto_save"
    }
}
