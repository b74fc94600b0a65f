/*
 * Exposes a Flutter method channel named "cf_net_extension" and ties a local proxy's lifecycle to
 * WebView's proxy override. On attach it creates a ProxyManager and registers itself as its
 * listener. A "startWebProxy" call binds the manager's service. When the manager reports the proxy
 * running, WebView's HTTP and HTTPS traffic is pointed at the manager's host:port, and the
 * override is cleared when the proxy stops or the engine detaches. Address and status changes, and
 * the override completion callbacks, are only logged.
 */
package top.brimetor.cf_net_extension

import android.os.Build
import android.webkit.WebView
import androidx.webkit.ProxyConfig
import androidx.webkit.ProxyController
import androidx.webkit.WebViewFeature
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import java.util.concurrent.Executor
import top.brimetor.cf_base_log.LogManager

/** CfNetExtensionPlugin */
class CfNetExtensionPlugin : FlutterPlugin, MethodCallHandler, ProxyManager.Listener {
    /**
     * Assigned in onAttachedToEngine, so onDetachedFromEngine must not run before an attach.
     */
    private lateinit var channel: MethodChannel

    /**
     * Stays null until attach; every use goes through ?. so calls made before attach do nothing.
     */
    private var proxyManager: ProxyManager? = null

    /**
     * Passed to both setProxyOverride and clearProxyOverride, so their completion callbacks run on
     * this executor.
     */
    private val executor: Executor = MainThreadExecutor()

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "cf_net_extension")
        channel.setMethodCallHandler(this)
        proxyManager = ProxyManager(flutterPluginBinding.applicationContext).apply {
            addListener(this@CfNetExtensionPlugin)
        }
    }

    override fun onMethodCall(call: MethodCall, result: Result) {
        if (call.method == "getPlatformVersion") {
            result.success("Android ${android.os.Build.VERSION.RELEASE}")
        } else if (call.method == "startWebProxy") {
            // Answers true as soon as the bind is requested, not when the proxy is up; WebView is
            // configured later through onProxyRunningChanged.
            proxyManager?.bindService()
            result.success(true)
        } else {
            result.notImplemented()
        }
    }

    /**
     * The handler is removed first so no new calls arrive; the override is then cleared even if
     * the manager never reports the proxy stopping.
     */
    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
        proxyManager?.unbindService()
        clearWebViewProxy()
    }

    override fun onProxyAddressChanged(address: String?) {
        LogManager.getInstance().infoWithTag("CfNetExtensionPlugin", "Proxy address changed: $address")
    }

    /**
     * The only listener callback that changes WebView state; the other two only log.
     */
    override fun onProxyRunningChanged(isRunning: Boolean) {
        if (isRunning) {
            configureWebViewProxy()
        } else {
            clearWebViewProxy()
        }
    }

    override fun onProxyStatusChanged(status: ProxyStatus?) {
        LogManager.getInstance().infoWithTag("CfNetExtensionPlugin", "Proxy status updated: ${status?.isRunning}")
    }

    private fun configureWebViewProxy() {
        // Without PROXY_OVERRIDE support this only logs. The WebView package is looked up on API
        // 26+ because getCurrentWebViewPackage needs it, so on older devices the log shows null
        // values.
        if (!WebViewFeature.isFeatureSupported(WebViewFeature.PROXY_OVERRIDE)) {
            val info = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                WebView.getCurrentWebViewPackage()
            } else {
                null
            }
            LogManager.getInstance()
                .warnWithTag(
                    "CfNetExtensionPlugin",
                    "WebView proxy override not supported， webview: ${info?.packageName}, ver: ${info?.versionName}"
                )
            return
        }

        val manager = proxyManager
        if (manager == null) {
            LogManager.getInstance().warnWithTag("CfNetExtensionPlugin", "Proxy manager not initialized")
            return
        }

        val proxyAddress = "${manager.getHost()}:${manager.getPort()}"
        LogManager.getInstance().infoWithTag("CfNetExtensionPlugin", "Configuring WebView proxy: $proxyAddress")
        try {
            // Rules are checked in order: http and https URLs go through the proxy, and every
            // other scheme connects directly.
            val proxyConfig = ProxyConfig.Builder()
                .addProxyRule(proxyAddress, "http")
                .addProxyRule(proxyAddress, "https")
                .addDirect("*")
                .build()

            ProxyController.getInstance().setProxyOverride(proxyConfig, executor) {
                onWebViewProxyConfigured(proxyAddress)
            }
        } catch (e: Exception) {
            LogManager.getInstance().errorWithTag("CfNetExtensionPlugin", "Failed to configure WebView proxy: $e")
        }
    }

    private fun clearWebViewProxy() {
        LogManager.getInstance().infoWithTag("CfNetExtensionPlugin", "Clearing WebView proxy configuration")
        // When override is unsupported none can have been set, so there is nothing to clear.
        if (!WebViewFeature.isFeatureSupported(WebViewFeature.PROXY_OVERRIDE)) {
            LogManager.getInstance().warnWithTag("CfNetExtensionPlugin", "WebView proxy override not supported")
            return
        }

        try {
            ProxyController.getInstance().clearProxyOverride(executor) {
                onWebViewProxyCleared()
            }
        } catch (e: Exception) {
            LogManager.getInstance().errorWithTag("CfNetExtensionPlugin", "Failed to clear WebView proxy: $e")
        }
    }

    private fun onWebViewProxyConfigured(address: String) {
        LogManager.getInstance().infoWithTag("CfNetExtensionPlugin", "WebView proxy configured successfully: $address")
    }

    private fun onWebViewProxyCleared() {
        LogManager.getInstance().infoWithTag("CfNetExtensionPlugin", "WebView proxy configuration cleared")
    }
}
