/*
 * Connects a Flutter method channel named "cf_tencent" to TencentInstance. onAttachedToEngine
 * creates the channel and stores the application context, which onMethodCall hands to
 * TencentInstance.init when Dart calls "initQQ". While an activity is bound, activity results are
 * forwarded to TencentInstance.onActivityResult. Application lifecycle callbacks call
 * TencentInstance.cancelPending whenever that bound activity starts. The nullable binding field is
 * set on attach and reattach and cleared on detach, and the lifecycle check compares against it.
 */
package top.brimetor.cf_tencent

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import io.flutter.plugin.common.PluginRegistry

class CFTencentPlugin : FlutterPlugin, MethodCallHandler, ActivityAware,
    Application.ActivityLifecycleCallbacks, PluginRegistry.ActivityResultListener {
    // / The MethodChannel that will the communication between Flutter and native Android
    // /
    // / This local reference serves to register the plugin with the Flutter Engine and unregister it
    // / when the Flutter Engine is detached from the Activity
    private lateinit var channel: MethodChannel

    /**
     * Set in onAttachedToEngine and read only by the "initQQ" branch, so init always receives the
     * application context rather than an activity.
     */
    private lateinit var mContext: Context

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "cf_tencent")
        channel.setMethodCallHandler(this)
        mContext = flutterPluginBinding.applicationContext
    }

    /**
     * "getPlatformVersion" answers with text such as "Android 13". "initQQ" expects the whole
     * argument to be the app id string; any other argument type makes the cast throw before init
     * runs.
     */
    override fun onMethodCall(call: MethodCall, result: Result) {
        if (call.method == "getPlatformVersion") {
            result.success("Android ${Build.VERSION.RELEASE}")
        } else if (call.method == "initQQ") {
            val appId = call.arguments as String;
            TencentInstance.init(mContext, appId);
            result.success(true)
        } else {
            result.notImplemented()
        }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
    }

    /**
     * Null whenever no activity is bound, including between a config-change detach and the
     * reattach.
     */
    private var binding: ActivityPluginBinding? = null
    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        this.binding = binding;
        binding.addActivityResultListener(this);
        // Registered on the Application, so callbacks arrive for every activity of the app;
        // onActivityStarted filters them.
        binding.activity.application.registerActivityLifecycleCallbacks(this);
    }

    override fun onDetachedFromActivityForConfigChanges() {
        // Lifecycle callbacks stay registered here; with binding null, onActivityStarted matches
        // no activity until reattach.
        binding?.removeActivityResultListener(this);
        binding = null;
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        // Drops the listener from any binding still held before adopting the new one, so results
        // are not delivered twice.
        this.binding?.let {
            it.removeActivityResultListener(this);
            this.binding = null;
        }
        this.binding = binding;
        binding.addActivityResultListener(this);
    }

    override fun onDetachedFromActivity() {
        // Must run before binding is cleared, because the Application is reached only through the
        // binding.
        binding?.activity?.application?.unregisterActivityLifecycleCallbacks(this);
        binding?.removeActivityResultListener(this);
        binding = null;
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // TencentInstance's return value tells Flutter whether this result was consumed.
        return TencentInstance.onActivityResult(requestCode, resultCode, data);
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {
        // Other activities starting are ignored; only the bound activity coming back to the
        // foreground cancels pending work.
        if (activity == binding?.activity) {
            TencentInstance.cancelPending();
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
}
