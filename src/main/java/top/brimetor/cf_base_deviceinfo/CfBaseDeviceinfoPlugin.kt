/*
 * Registers the "cf_base_deviceinfo" Flutter method channel and answers two calls: one returns the
 * Android release string, and the other reads an argument map, passes an optional old device id to
 * DeviceStore, and then hands DeviceStore the context with a channel id. The sync work runs on the
 * plugin's own scope on the Default dispatcher, and its reply is posted back on the main thread.
 * onAttachedToEngine must run before any other member, because all three fields are lateinit.
 * Detaching cancels the scope, so a sync still running at that moment may never reply.
 */
package top.brimetor.cf_base_deviceinfo

import android.content.Context
import logging.Logger
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CfBaseDeviceinfoPlugin : FlutterPlugin, MethodCallHandler {
  private lateinit var channel: MethodChannel
  private lateinit var mContext: Context
  private lateinit var pluginScope: CoroutineScope

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    mContext = flutterPluginBinding.applicationContext
    // SupervisorJob keeps one failed sync from cancelling the scope for later calls.
    pluginScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "cf_base_deviceinfo")
    channel.setMethodCallHandler(this)
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    // After cancel, later launches on this scope do not run their bodies, so calls that arrive
    // late get no reply.
    pluginScope.cancel("cancelled due to detaching the engine")
    channel.setMethodCallHandler(null)
  }

  override fun onMethodCall(call: MethodCall, result: Result) {
    when (call.method) {
      "getPlatformVersion" -> {
        result.success("Android ${android.os.Build.VERSION.RELEASE}")
      }

      "syncDeviceInfo" -> {
        // Work moves off the main thread here, and the reply is sent later from
        // syncDeviceInfoInner.
        pluginScope.launch(Dispatchers.Default) {
          syncDeviceInfoInner(call, result)
        }
      }

      else -> {
        result.notImplemented()
      }
    }
  }

  /**
   * On failure the method logs the stack trace and replies false instead of an error, so Dart
   * receives a boolean in both cases.
   */
  private suspend fun syncDeviceInfoInner(call: MethodCall, result: Result): kotlin.Result<Unit> =
    runCatching {
      // Non-map arguments throw here. runCatching catches that and the call is answered with
      // false, on the main thread too.
      @Suppress("UNCHECKED_CAST")
      val configs = call.arguments as Map<String, Any>
      (configs["oldDeviceId"] as? CharSequence)?.toString()?.let {
        DeviceStore.setOldDeviceId(it)
      }
      // A missing, non-text, empty or blank "defaultChannel", such as "  ", becomes "unknown",
      // while "ks_01" passes through unchanged.
      val appChannelId = (configs["defaultChannel"] as? CharSequence)?.toString()?.takeIf { it.isNotBlank() }
        ?: "unknown"
      DeviceStore.syncDeviceInfo(mContext, appChannelId)
      withContext(Dispatchers.Main) {
        result.success(true)
      }
    }.onFailure { e ->
      Logger.tag("CfBaseDeviceinfoPlugin").error(e.stackTraceToString())
      withContext(Dispatchers.Main) {
        result.success(false)
      }
    }
}
