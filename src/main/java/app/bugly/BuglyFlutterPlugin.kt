package app.bugly

import android.content.Context

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class BuglyFlutterPlugin : FlutterPlugin, MethodChannel.MethodCallHandler {
    private lateinit var mContext: Context
    private var methodChannel: MethodChannel? = null
    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        // The application context is kept, so init never holds an activity.
        mContext = flutterPluginBinding.applicationContext
        // This name must equal the channel name used on the Dart side.
        val channel = MethodChannel(flutterPluginBinding.binaryMessenger, "cf_bugly")
        methodChannel = channel
        channel.setMethodCallHandler(this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        methodChannel?.setMethodCallHandler(null)
        methodChannel = null
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        if (call.method == "bugly:init") {
            // Arguments must be a map with these keys and types; otherwise the cast throws inside
            // the handler.
            val arguments: Map<*, *> = call.arguments as Map<*, *>
            val appId: String = arguments["appId"] as String
            val deviceId: String = arguments["deviceId"] as String
            val debugMode: Boolean = arguments["debugMode"] as Boolean
            BuglyReporter.initBugly(mContext, appId, deviceId, debugMode)
            result.success(true)
            return
        }
        if (call.method == "bugly:setUserId") {
            val arguments: Map<*, *> = call.arguments as Map<*, *>
            val userId: String = arguments["userId"] as String
            BuglyReporter.setUserId(userId)
            result.success(true)
            return
        }

        if (call.method == "bugly:submitFlutterException") {
            val arguments: Map<*, *> = call.arguments as Map<*, *>
            // toString turns a missing key into the text "null", so the empty check in
            // reportFlutterException never drops it.
            val crashTitle: String = arguments["crash_message"].toString()
            val crashDetail: String = arguments["crash_detail"].toString()
            BuglyReporter.reportFlutterException(crashTitle, crashDetail)
            result.success(true)
            return
        }

        if (call.method == "bugly:fakeItemCrash") {
            fakeItemCrash()
        }
        // Unknown methods end here; fakeItemCrash throws before reaching this line.
        result.notImplemented()
    }


    private fun fakeItemCrash() {
        // Indexing an empty list throws IndexOutOfBoundsException, which crashes the app for
        // report testing.
        val art = emptyList<Int>()
        // Java: art.get(1)
        // Kotlin: art[1]
        // ↓ Error
        println(art[1])
    }
}
