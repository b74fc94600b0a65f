/*
 * Connects the Flutter channel "cf_ali_pay" to CFAliPay and tracks the current Activity through
 * the ActivityAware callbacks. onMethodCall routes "pay:pay" and "pay:isInstalled" through
 * withActivity. withActivity runs the work with the attached Activity, or runs the fallback when
 * none is attached. The channel is created in onAttachedToEngine, which must run before
 * onDetachedFromEngine clears its handler. After a configuration change, the reattach also
 * registers a resume observer so CFAliPay can give a still-waiting payment an unknown result.
 */
package pub.brimetor.top.cf_ali_pay

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.meta.PayState
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.embedding.engine.plugins.lifecycle.FlutterLifecycleAdapter
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import pay.PayLogger

/** CfAliPayPlugin */
class CfAliPayPlugin: FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {
    //Activity
    private var activity: Activity? = null

    /// The MethodChannel that will the communication between Flutter and native Android and ios
    /// This local reference serves to register the plugin with the Flutter Engine and unregister it
    /// when the Flutter Engine is detached from the Activity
    private lateinit var channel: MethodChannel

    fun withActivity(
        work: (Activity) -> Unit,
        onNull: () -> Unit,
    ) {
        // The mutable property is copied into a local because Kotlin cannot smart-cast a var
        // property, so the null check then holds for the call.
        val act = activity
        if (act != null) work(act) else onNull()
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        PayLogger.log("CfAliPayPlugin onAttachedToActivity" )
        this.activity = binding.activity
    }

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "cf_ali_pay")
        channel.setMethodCallHandler(this)
    }

    override fun onDetachedFromActivity() {
        // Until an attach or reattach callback sets the field again, calls from Dart take the
        // onNull branches.
        this.activity = null
    }

    override fun onDetachedFromActivityForConfigChanges() {
        this.activity = null
        PayLogger.log("CfAliPayPlugin onDetachedFromActivityForConfigChanges" )
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        PayLogger.log("CfAliPayPlugin onDetachedFromEngine" )
        this.activity = null
        // This relies on onAttachedToEngine having run first, because channel is lateinit.
        channel.setMethodCallHandler(null)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {

        // Unknown method names get notImplemented. With no Activity, pay:pay replies with an error
        // carrying a PayState map, while pay:isInstalled replies success with that map instead of
        // a Boolean.
        when (call.method) {
            "pay:pay" ->
                withActivity({ act -> CFAliPay.pay(act, call, result) }) {
                    result.error(
                        "error",
                        "activity is not attach",
                        PayState(false, msg = "activity is not attach").toMap()
                    )
                    PayLogger.log("CfAliPayPlugin mContext is null")
                }
            "pay:isInstalled" -> withActivity(
                { act -> result.success(CFAliPay.isInstalled(act)) },
                onNull = {
                    result.success(
                        PayState(false, msg = "activity is not attach").toMap()
                    )
                    PayLogger.log("CfAliPayPlugin mContext is null")
                }
            )
            else -> result.notImplemented()
        }
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        activity = binding.activity
        PayLogger.log("CfAliPayPlugin onReattachedToActivityForConfigChanges" )
        // Only a reattach after a configuration change registers this observer, and each reattach
        // adds another one.
        FlutterLifecycleAdapter.getActivityLifecycle(binding).addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onResume() {
                PayLogger.log("CfAliPayPlugin onActivityResume" )
                //支付回调未返回时，先给一个未知结果，防止用户一直等待回调
                CFAliPay.onResumeWithoutResult()
            }
        })
    }
}
