/*
 * Routes calls on the "cf_share" method channel to a share handler chosen by method-name prefix,
 * and keeps the foreground Activity in a companion field that those handlers read when starting a
 * share. Engine attachment creates the channel and stores the application context, which every
 * handler receives along with the call and result. Activity attachment sets currentActivity, and
 * detachment clears it, including during configuration-change reattachment. The share handlers in
 * this document refuse to share while currentActivity is null.
 */
package talveren

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Build
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import share.douyin.DouYinSharePlugin

/** FlutterSharePlugin */
class FlutterSharePlugin : FlutterPlugin, MethodCallHandler,ActivityAware {
    companion object {
        @SuppressLint("StaticFieldLeak")
        var currentActivity : Activity? = null
            private set
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        currentActivity = binding.activity
    }

    private lateinit var channel : MethodChannel
    private  lateinit var  mContext : Context

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "cf_share")
        channel.setMethodCallHandler(this)
        mContext = flutterPluginBinding.applicationContext
    }

    override fun onDetachedFromActivity() {
        currentActivity = null
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
    }

    /**
     * Checks run in order and the first matching prefix wins, so "wechat:chat_share" goes to
     * WechatShareHandler; a method matching no prefix is answered with notImplemented.
     */
    override fun onMethodCall(call: MethodCall, result: Result) {
        if (call.method == "getPlatformVersion") {
            result.success("Android ${Build.VERSION.RELEASE}")
        } else {
            if (call.method.startsWith("red")) {
                SharePlugin.onMethodCall(this.mContext, call, result)
            } else if (call.method.startsWith("tencent")) {
                QqShareHandler.handleMethodCall(this.mContext,call, result)
            } else if (call.method.startsWith("wechat")) {
                WechatShareHandler.handleMethodCall(this.mContext,call,result)
            } else if (call.method.startsWith("douyin")) {
                DouYinSharePlugin.handleMethodCall(this.mContext,call, result)
            } else {
                result.notImplemented()
            }
        }
    }

    /**
     * Clears the activity, so shares started before reattachment are answered with paramsErr.
     */
    override fun onDetachedFromActivityForConfigChanges() {
        onDetachedFromActivity()
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        onAttachedToActivity(binding)
    }
}
