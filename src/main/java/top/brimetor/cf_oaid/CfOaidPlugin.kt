/*
 * Flutter plugin on the cf_oaid channel. When Dart calls syncOaid, it starts a background job that
 * passes the application context and an oaidCert argument to updateOAIDInfo, and later pushes the
 * three ids back to Dart through a separate syncOaidResult call. The method call itself is
 * answered true at once, so Dart learns the ids only from that later call. onAttachedToEngine must
 * run first, because it sets up the channel, the coroutine scope and the weak context reference
 * that the other members use.
 */
package top.brimetor.cf_oaid

import android.content.Context
import logging.Logger
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class CfOaidPlugin : FlutterPlugin, MethodCallHandler, ActivityAware {
    private lateinit var channel: MethodChannel
    private lateinit var pluginScope: CoroutineScope

    private var contextRef: WeakReference<Context>? = null

    suspend fun syncOaidInner(call: MethodCall) {
        try {
            // A context cleared by detaching, or a missing or non-text oaidCert, ends the job
            // silently, and then no syncOaidResult is sent.
            val argument: Map<*, *> = call.arguments as? Map<*, *> ?: mapOf<String, Any?>()
            val context: Context = this.contextRef?.get() ?: return
            val oaidCert: String = (argument["oaidCert"] as? CharSequence)?.toString() ?: return
            updateOAIDInfo(context, oaidCert, object : IdCallback {
                override fun onIds(
                    oaid: String?,
                    vaid: String?,
                    adid: String?
                ) {
                    // Null ids become empty strings, so Dart always receives three string values.
                    sendOaidResultToFlutter(
                        oaid ?: "",
                        vaid ?: "",
                        adid ?: "",
                    )
                }
            })
        } catch (err: Throwable) {
            Logger.instance.forTag("OAIDHelper").error(err.stackTraceToString())
        }
    }

    override fun onMethodCall(call: MethodCall, result: Result) {
        if (call.method == "syncOaid") {
            pluginScope.launch(Dispatchers.Default) {
                syncOaidInner(call)
            }
            result.success(true)
        } else {
            result.notImplemented()
        }
    }

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPluginBinding) {
        this.contextRef = WeakReference(flutterPluginBinding.applicationContext)
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "cf_oaid")
        // SupervisorJob keeps one failed launch from cancelling the scope and, with it, later
        // syncOaid jobs.
        this.pluginScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        channel.setMethodCallHandler(this)
    }

    fun sendOaidResultToFlutter(oaid: String, vaid: String, adid: String) {
        // Switches to the main thread, where Flutter requires channel calls to be made, whatever
        // thread the id callback runs on.
        pluginScope.launch(Dispatchers.Main) {
            this@CfOaidPlugin.channel.invokeMethod(
                "syncOaidResult",
                mapOf("oaid" to oaid, "vaid" to vaid, "adid" to adid)
            )
        }
    }

    override fun onDetachedFromEngine(binding: FlutterPluginBinding) {
        contextRef = null
        channel.setMethodCallHandler(null)
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
    }

    override fun onDetachedFromActivityForConfigChanges() {
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
    }

    override fun onDetachedFromActivity() {
    }
}
