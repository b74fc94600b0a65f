/*
 * Handles the upgrade:download, upgrade:cancel and upgrade:install calls. A download builds a
 * DownloadManager with this object as its listener, and each listener callback broadcasts a status
 * map to every event-channel listener, with "s" set to 1 while running, 2 when done, -1 when
 * cancelled and -2 on error. The finished file is kept in apkFile so a later install call can pass
 * it to ApkInstaller.
 */
package app.upgrade

import android.util.Log
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.io.File
import download.DownloadListener
import config.ChannelConfig
import installer.ApkInstaller
import top.brimetor.cf_upgrade.appupdate.manager.DownloadManager

class UpgradeDownloadHandler(binding: FlutterPlugin.FlutterPluginBinding) : EventStreamHandler(binding, "cf_upgrade/events"), DownloadListener {

    /**
     * Set only by onDone and cleared at the start of every download request, so install works only
     * after the latest download has finished and its file still exists.
     */
    private var apkFile: File? = null


    /**
     * 创建新下载任务时，需要销毁之前的下载，避免多个任务同时在运行
     */
    private var downloader: DownloadManager? = null

    fun handleCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "upgrade:cancel" -> {
                Log.d("CFUpgrade","cancel download")
                downloader?.cancel()
                result.success(true)
            }
            "upgrade:download" -> {
                // This is cleared before the URL check, so even a rejected request makes a later
                // install return false.
                apkFile = null
                val url = call.argument<String>("url")
                val upgradeVersion = call.argument<String>("version")
                if (url.isNullOrEmpty()) {
                    result.success(false)
                } else {
                    val showToast: Boolean = call.argument<Boolean>("showToast") ?: true
                    val needNotification: Boolean = call.argument<Boolean>("showNotification") ?: true
                    val appname: String = call.argument<String>("appName") ?: "app"
                    downloader?.cancel()
                    // The file name joins appName and version, so a request with neither argument
                    // set gets "app_null.apk".
                    downloader = DownloadManager.Builder(context).apkUrl(url).apkName("${appname}_${upgradeVersion}.apk")
                        .smallIcon(context.applicationInfo.icon)
                        .onDownloadListener(this@UpgradeDownloadHandler)
                        .showBgdToast(showToast)
                        .showNotification(needNotification)
                        .build()
                    Log.d("CFUpgrade","downloader: $url")
                    downloader?.download()
                    // Returns true as soon as the download is started; progress and the outcome
                    // arrive only through the event channel.
                    result.success(true)
                }
            }
            "upgrade:install" -> {
                val apk = apkFile
                if (apk == null || !apk.exists()) {
                    result.success(false)
                } else {
                    ApkInstaller.install(context, ChannelConfig.authority()!!, apk)
                    result.success(true)
                }
            }
            else -> result.notImplemented()
        }
    }

    override fun start() {
        Log.d("CFUpgrade","download start")
        send(null, mapOf("s" to 1, "c" to 0))
    }

    override fun onProgress(max: Int, progress: Int) {
        Log.d("CFUpgrade","downloading progress: $progress,max: $max")
        // "c" and "t" carry progress and max exactly as the download manager passes them in.
        send(null, mapOf("s" to 1, "c" to progress, "t" to max))
    }

    override fun onDone(apk: File) {
        apkFile = apk
        Log.d("CFUpgrade","downloading done: file path: ${apk.absolutePath}")
        send(null, mapOf("s" to 2, "f" to apk.absolutePath))
    }

    override fun cancel() {
        Log.d("CFUpgrade","download canceled")
        send(null, mapOf("s" to -1))
    }

    override fun error(e: Throwable) {
        Log.d("CFUpgrade","download error: $e")
        // "m" is null when the throwable has no message.
        send(null, mapOf("s" to -2, "m" to e.message))
    }
}
