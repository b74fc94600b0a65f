/*
 * Connects the Flutter side to TencentInstance. The cf_tencent method channel initializes the SDK,
 * the activity result listener forwards SDK results, and an application-wide lifecycle callback
 * cancels pending requests when the bound activity starts again. The lifecycle callback is
 * registered on attach and removed only on a full detach, while configuration changes swap just
 * the result listener.
 */
package app.tencent

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import io.flutter.plugin.common.PluginRegistry

/**
 * TencentPlugin
 * Flutter 插件入口类，负责插件的初始化、方法调用处理以及 Activity 生命周期监听
 * 主要功能：
 * 1. 处理 Flutter 端的方法调用（初始化 QQ SDK、获取平台版本等）
 * 2. 管理 Activity 生命周期，处理取消待处理操作
 * 3. 转发 Activity 结果到 TencentInstance 处理
 */
class TencentPlugin : FlutterPlugin, MethodCallHandler,
  ActivityAware,  Application.ActivityLifecycleCallbacks, PluginRegistry.ActivityResultListener {
  private lateinit var channel: MethodChannel
  /**
   * The application context from the engine binding, passed to initTencent.
   */
  private lateinit var context: Context
    private var activityBinding: ActivityPluginBinding? = null

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ): Boolean {
        // Returns true only when TencentInstance handed the result to a stored listener.
        return TencentInstance.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {
        // Lifecycle callbacks arrive for every activity of the application, so only the bound
        // activity triggers the cancel.
        if(activity == activityBinding?.activity){
            TencentInstance.cancelPending()
        }
    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onAttachedToActivity(activityPluginBinding: ActivityPluginBinding) {
        activityBinding = activityPluginBinding
        activityPluginBinding.addActivityResultListener(this)
        activityPluginBinding.activity.application.registerActivityLifecycleCallbacks(this)
    }
    override fun onDetachedFromActivity() {
        activityBinding?.activity?.application?.unregisterActivityLifecycleCallbacks(this)
        activityBinding?.removeActivityResultListener(this)
        activityBinding = null
    }

    /**
     * The lifecycle callback from onAttachedToActivity is still registered at this point, so only
     * the result listener is re-added for the new binding.
     */
    override fun onReattachedToActivityForConfigChanges(activityPluginBinding: ActivityPluginBinding) {
        activityBinding?.let {
            it.removeActivityResultListener(this)
            activityBinding = null
        }
        activityBinding = activityPluginBinding
        activityPluginBinding.addActivityResultListener(this)
    }
    override fun onDetachedFromActivityForConfigChanges() {
        activityBinding?.removeActivityResultListener(this)
        activityBinding = null
    }
    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    channel = MethodChannel(flutterPluginBinding.getBinaryMessenger(), "cf_tencent")
    channel.setMethodCallHandler(this)
    context = flutterPluginBinding.getApplicationContext()
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    channel.setMethodCallHandler(null)
  }

  /**
   * initQQ expects a String app id as its argument. It answers true even when the SDK was already
   * initialized, because initTencent then returns without doing anything.
   */
  override fun onMethodCall(call: MethodCall, result: Result) {
    when (call.method) {
      "getPlatformVersion" -> result.success("Android " + Build.VERSION.RELEASE)
      "initQQ" -> {
        val appId=call.arguments as String
        TencentInstance.initTencent(context, appId)
        result.success(true)
      }
      else -> result.notImplemented()
    }
  }
}
