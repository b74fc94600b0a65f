/*
 * Downloads an APK on its own thread into files/apk/<apkName>, streaming it in 8 KB chunks. start,
 * onProgress, onDone and error or cancel are posted to the listener on the main thread, in that
 * order, and the progress notification is updated as the bytes arrive. A DownloadManager comes
 * from its Builder. download() can be cancelled through cancel(), which cancels the OkHttp call
 * the worker is waiting on.
 */
package top.brimetor.cf_upgrade.appupdate.manager

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import download.DownloadListener
import java.io.File
import java.io.IOException
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Downloads an APK into the app's files (files/apk/<name>), reporting to its listener on the main thread,
 * with a progress notification and a toast when asked.
 */
class DownloadManager private constructor(private val builder: Builder) {
    private val main = Handler(Looper.getMainLooper())
    @Volatile
    private var call: Call? = null

    fun download() {
        val context = builder.context
        val request = Request.Builder().url(builder.apkUrl).build()
        // Each download() replaces call, so cancel() affects only the most recent download.
        val current = client.newCall(request).also { call = it }
        // The toast is made on the calling thread, so download() needs a Looper thread when
        // showBgdToast is on.
        if (builder.showBgdToast) Toast.makeText(context, "正在后台下载新版本…", Toast.LENGTH_SHORT).show()
        // start is posted before the worker starts, so the main thread sees it ahead of any
        // progress.
        main.post { builder.listener?.start() }
        Thread {
            // An earlier file with the same name is overwritten, and a failed download deletes it.
            val file = File(File(context.filesDir, "apk").apply { mkdirs() }, builder.apkName)
            try {
                current.execute().use { response ->
                    if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                    val body = response.body!!
                    // contentLength is -1 when the server sends no length. max is then -1, and the
                    // notification shows an indeterminate bar.
                    val max = body.contentLength().toInt()
                    var done = 0
                    file.outputStream().use { out ->
                        val input = body.byteStream()
                        val buffer = ByteArray(8192)
                        while (true) {
                            val read = input.read(buffer)
                            if (read < 0) break
                            out.write(buffer, 0, read)
                            done += read
                            // done is copied into a val so that each posted lambda reports its own
                            // count and not the final one.
                            val progress = done
                            // There is one main-thread post and one notification update per read.
                            // A 1 MB body read in full 8192-byte chunks gives 128 of each.
                            main.post { builder.listener?.onProgress(max, progress) }
                            notify(max, progress)
                        }
                    }
                }
                // onDone is posted after every progress post, so the main thread runs it last.
                main.post { builder.listener?.onDone(file) }
                cancelNotification()
            } catch (e: IOException) {
                file.delete()
                cancelNotification()
                // A non-2xx response also ends up here, through the IOException thrown above.
                main.post { if (current.isCanceled()) builder.listener?.cancel() else builder.listener?.error(e) }
            }
        }.start()
    }

    fun cancel() {
        // Before the first download(), call is null, and nothing happens.
        call?.cancel()
    }

    private fun notify(max: Int, progress: Int) {
        if (!builder.showNotification) return
        val context = builder.context
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created on every update. Creating a channel whose id already exists
            // does not create a second one.
            NotificationManagerCompat.from(context)
                .createNotificationChannel(NotificationChannel(CHANNEL_ID, "应用更新", NotificationManager.IMPORTANCE_LOW))
        }
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(builder.smallIcon)
            .setContentTitle("正在下载新版本")
            .setProgress(max.coerceAtLeast(0), progress, max <= 0)
            .setOngoing(true)
            .build()
        // Any failure in posting the notification is ignored, so the download goes on.
        runCatching { NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, notification) }
    }

    private fun cancelNotification() {
        if (builder.showNotification) NotificationManagerCompat.from(builder.context).cancel(NOTIFICATION_ID)
    }

    class Builder(val context: Context) {
        /**
         * apkUrl defaults to "". It must be set before download(), because building the request
         * with an empty URL throws on the calling thread.
         */
        var apkUrl = ""
        var apkName = "app.apk"
        var smallIcon = 0
        var listener: DownloadListener? = null
        var showBgdToast = true
        var showNotification = true

        fun apkUrl(url: String) = apply { apkUrl = url }

        fun apkName(name: String) = apply { apkName = name }

        fun smallIcon(icon: Int) = apply { smallIcon = icon }

        fun onDownloadListener(listener: DownloadListener) = apply { this.listener = listener }

        fun showBgdToast(show: Boolean) = apply { showBgdToast = show }

        fun showNotification(show: Boolean) = apply { showNotification = show }

        fun build() = DownloadManager(this)
    }

    companion object {
        private const val CHANNEL_ID = "app_upgrade"
        /**
         * The fixed id means each progress update replaces the previous notification instead of
         * adding a new one.
         */
        private const val NOTIFICATION_ID = 1002
        /**
         * A single OkHttpClient is shared by every DownloadManager.
         */
        private val client = OkHttpClient()
    }
}
