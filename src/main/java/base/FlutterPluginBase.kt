/*
 * Records the engine's application context on attach and tracks the current activity. The activity
 * is null whenever none is attached, including between a configuration change and reattachment.
 */
package base

import android.app.Activity
import android.content.Context
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodChannel

/**
 * A plugin that keeps the application context and the activity it is attached to.
 */
abstract class FlutterPluginBase : FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {
    /**
     * lateinit: reading it before onAttachedToEngine throws.
     */
    lateinit var context: Context
    var activity: Activity? = null

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        context = binding.applicationContext
    }

    /**
     * Nothing is released here; context keeps its value after detaching.
     */
    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {}

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activity = binding.activity
    }

    /**
     * Cleared so the outgoing activity is not kept.
     */
    override fun onDetachedFromActivityForConfigChanges() {
        activity = null
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        activity = binding.activity
    }

    override fun onDetachedFromActivity() {
        activity = null
    }
}
