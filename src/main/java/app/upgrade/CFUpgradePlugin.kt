/*
 * Flutter plugin that opens the "cf_upgrade/channel" method channel when attached to the engine
 * and sends every call whose method name begins with "upgrade" to a single UpgradeDownloadHandler.
 * That handler also owns the "cf_upgrade/events" event channel, and all other methods get
 * notImplemented.
 */
package app.upgrade

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import base.FlutterPluginBase

/** CFUpgradePlugin */
class CFUpgradePlugin : FlutterPluginBase() {

    private lateinit var channel: MethodChannel

    private lateinit var cfUpgrade: UpgradeDownloadHandler


    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        super.onAttachedToEngine(binding)

        channel = MethodChannel(binding.binaryMessenger, "cf_upgrade/channel")
        channel.setMethodCallHandler(this)
        cfUpgrade = UpgradeDownloadHandler(binding)
    }


    /**
     * Both fields are lateinit, so this and onMethodCall assume onAttachedToEngine already ran;
     * detaching clears the method handler and the download handler's event channel.
     */
    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
        cfUpgrade.dispose(binding)
    }


    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when {
            // 处理来自Flutter的请求
            /**
             * 升级模块
             */
            call.method.startsWith("upgrade") -> {
                cfUpgrade.handleCall(call, result)
            }

            else -> result.notImplemented()
        }
    }

}
