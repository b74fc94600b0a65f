package top.brimetor.cf_share

import android.os.Build
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import base.FlutterPluginBase
import top.brimetor.cf_share.douyin.TalveRenDouYinFriendProvider

class TalveRenPlugin : FlutterPluginBase() {
    // The MethodChannel that will the communication between Flutter and native Android
    //
    // This local reference serves to register the plugin with the Flutter Engine and unregister it
    // when the Flutter Engine is detached from the Activity
    private lateinit var channel: MethodChannel

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        super.onAttachedToEngine(binding)
        channel = MethodChannel(binding.binaryMessenger, "cf_share")
        channel.setMethodCallHandler(this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Clearing the handler stops calls reaching this plugin after the engine detaches.
        channel.setMethodCallHandler(null)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        if (call.method == "getPlatformVersion") {
            result.success("Android ${Build.VERSION.RELEASE}")
            return
        }
        // Routing is by substring and the first match wins, so a method name containing several
        // keys goes to the earliest check; keep this order in mind when adding names.
        if (call.method.contains("red")) {
            TalveRenRedBookProvider.handleMethodCall(context, activity, call, result)
            return
        }
        if (call.method.contains("tencent")) {
            TalveRenTencentProvider.handleMethodCall(context, activity, call, result)
            return
        }
        if (call.method.contains("wechat")) {
            TalveRenWechatProvider.handleMethodCall(context, activity, call, result)
            return
        }
        if (call.method.contains("douyin")) {
            TalveRenDouYinFriendProvider.handleMethodCall(context, activity, call, result)
            return
        }
        // Reached only when no provider key appears in the method name.
        result.notImplemented()
    }

}
