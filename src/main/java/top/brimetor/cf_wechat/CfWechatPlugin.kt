/*
 * Bridges the Flutter method channel "cf_wechat" to native code. Attaching creates the channel and
 * keeps the application context, each incoming call goes through onMethodCall, and detaching
 * unregisters the handler. Only "openMiniProgram" is served, and its reply is whatever
 * WechatInstance.openMiniProgram returns.
 */
package top.brimetor.cf_wechat

import android.content.Context
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

/** CfWechatPlugin */
class CfWechatPlugin: FlutterPlugin, MethodCallHandler {
    /**
     * Both lateinit fields are set in onAttachedToEngine, so they must not be read before the
     * plugin is attached.
     */
    private lateinit var channel : MethodChannel
    private lateinit var context: Context

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "cf_wechat")
        context = flutterPluginBinding.applicationContext
        channel.setMethodCallHandler(this)
    }

    override fun onMethodCall(call: MethodCall, result: Result) {
        if (call.method == "openMiniProgram") {
            val args = call.arguments as Map<String, Any?>
            // Missing or non-string values fall back to the empty string, so the call still goes
            // ahead instead of failing.
            val userName = args["userName"] as? String ?: ""
            val path = args["path"] as? String ?: ""
            result.success(WechatInstance.openMiniProgram(context, userName, path))
        } else {
            result.notImplemented()
        }

    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
    }
}
