/*
 * Exposes WeChat Pay to Flutter through the "cf_wechat_pay" method channel, routing "pay:pay" and
 * "pay:isInstalled" to WechatPayHandler with the application context. The context is captured in
 * onAttachedToEngine and cleared in onDetachedFromEngine, and both handled calls check it before
 * dispatching. Activity attachment only adds a lifecycle observer that logs on resume; the
 * activity itself is never stored.
 */
package pub.brimetor.top.cf_wechat_pay

import android.content.Context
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
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import wechatpay.WechatPayHandler
import wechatpay.WechatPayLogger

/** CfWechatPayPlugin */
class CfWechatPayPlugin: FlutterPlugin, MethodCallHandler, ActivityAware {

  private lateinit var channel: MethodChannel
  /**
   * Null before onAttachedToEngine and after onDetachedFromEngine; withContext uses it to choose
   * between dispatching and the missing-context reply.
   */
  private var appContext: Context? = null

  override fun onAttachedToActivity(binding: ActivityPluginBinding) {
    val lifecycle = FlutterLifecycleAdapter.getActivityLifecycle(binding)
    // Only ON_RESUME is observed, and the handler only logs.
    lifecycle.addObserver(object : LifecycleObserver {

      @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
      fun onResume() {
        WechatPayLogger.logInfo("Activity onResume...")
      }
    })
  }

  override fun onDetachedFromActivityForConfigChanges() {
  }

  override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
  }

  override fun onDetachedFromActivity() {
  }

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    appContext = flutterPluginBinding.applicationContext
    channel = MethodChannel(flutterPluginBinding.getBinaryMessenger(), "cf_wechat_pay")
    channel.setMethodCallHandler(this)
  }

  private fun onContextMissing(result: Result) {
    result.error("context is null","",false)
  }

  private fun onActivityMissing(result: Result) {
    // Used when pay finds no application context; the error details carry a PayState map with code
    // -100000.
    result.error("error","activity is not attach", PayState(false,-100000,"activity is not attach").toMap())
    WechatPayLogger.logInfo("CfAliPayPlugin mContext is null")
  }


  private fun isInstalled(result: Result,ctx:Context) {
    result.success(WechatPayHandler.isWechatAvailable(ctx))
  }


  private fun pay(call: MethodCall, result: Result,ctx:Context) {
    WechatPayHandler.handlePay(ctx, call, result)
  }


  // Runs notNull with the application context when attached, otherwise onNull.
  fun withContext(notNull:(Context) -> Unit, onNull:() -> Unit){
    if(appContext != null){
      notNull(appContext!!)
    }else{

      onNull()
    }
  }

  override fun onMethodCall(call: MethodCall, result: Result) {
    if (call.method == "pay:pay") {
      // A missing context gives pay the activity-missing error but gives isInstalled the
      // context-is-null error; unknown methods get notImplemented.
      withContext({ ctx -> pay(call, result, ctx)}, {onActivityMissing(result)})
    }else if(call.method == "pay:isInstalled"){
      withContext({ ctx -> isInstalled(result, ctx)},{onContextMissing(result)})
    } else {
      result.notImplemented()
    }
  }


  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    appContext=null
    // Unregisters this handler so later channel messages are no longer delivered here.
    channel.setMethodCallHandler(null)
  }
}
