/*
 * Connects the Flutter method channel "cf_base_analysis" to the native analysis helpers. On
 * attach, it creates the channel, makes this object its call handler and hands the channel to
 * CFAnalysisHelper. On detach, it clears all three. Each incoming method name is routed to one
 * CFAnalysisHelper or TrackTHelper call. Flutter gets true as soon as that call returns, and
 * unknown names get notImplemented.
 */
package top.brimetor.cf_base_analysis

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import top.brimetor.cf_base_analysis.tech.TrackTHelper

/**
 * The top.brimetor.cf_base_analysis plugin.
 */
class FlutterAnalysisPlugin : FlutterPlugin, MethodCallHandler {
    /// The MethodChannel that will the communication between Flutter and native Android
    ///
    /// This local reference serves to register the plugin with the Flutter Engine and unregister it
    /// when the Flutter Engine is detached from the Activity
    private var channel: MethodChannel? = null

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        val channel = MethodChannel(
            flutterPluginBinding.binaryMessenger,
            "cf_base_analysis"
        )
        this.channel = channel
        channel.setMethodCallHandler(this)
        CFAnalysisHelper.attachChannel(channel)
    }

    override fun onMethodCall(call: MethodCall, result: Result) {
        // user_id is read for every method, even ones that ignore it. A missing value becomes an
        // empty string, and setUserId, trackUserSet and trackUserEvent receive that string as it
        // is.
        val userId = call.argument<String>("user_id") ?: ""
        when (call.method) {
            "analysis:init" -> {
                CFAnalysisHelper.initialize()
                result.success(true)
            }

            "analysis:userId_set" -> {
                CFAnalysisHelper.setUserId(userId)
                result.success(true)
            }

            "analysis:distinctID_get" -> {
                // Replies with the device id as CFAnalysisHelper currently holds it, without any
                // init check here.
                result.success(CFAnalysisHelper.deviceId)
            }

            "analysis:userSet" -> {
                // userSet and trackT turn a missing arg into an empty map, while track and event
                // pass null straight through.
                val arg = call.argument<Map<String,Any?>?>("arg") ?: linkedMapOf()
                CFAnalysisHelper.trackUserSet(userId,arg)
                result.success(true)
            }

            "analysis:track" -> {
                val ev = call.argument<String?>("ev") ?: ""
                CFAnalysisHelper.trackUserEvent(userId,ev, call.argument<Map<String,Any?>?>("arg"))
                result.success(true)
            }

            "analysis:trackT" -> {
                val ev = call.argument<String?>("ev") ?: ""
                TrackTHelper.trackT(ev, call.argument<Map<String, Any?>?>("arg") ?: mapOf())
                result.success(true)
            }

            "analysis:event" -> {
                val ev = call.argument<String?>("ev") ?: ""
                CFAnalysisHelper.trackEvent(ev, call.argument<Map<String,Any?>?>("arg"))
                result.success(true)
            }

            else -> {
                result.notImplemented()
            }
        }

    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel?.setMethodCallHandler(null)
        // Hands null to the helper, matching the channel it was given on attach, before the local
        // reference is dropped.
        CFAnalysisHelper.attachChannel(null)
        channel = null
    }

}
