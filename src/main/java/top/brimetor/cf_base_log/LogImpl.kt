/*
 * Logs each line to logcat at once and appends it to a per-day file on one single-thread executor,
 * so lines from a process land in call order. That same executor runs the start-up cleanup of old
 * files, and listLogFiles waits on it, so callers see every line queued so far. Log files can be
 * uploaded through LogUploader, on an IO coroutine scope, or handed to a mail app through
 * FileProvider URIs.
 */
package top.brimetor.cf_base_log

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.content.FileProvider
import app.manifest.ManifestConfig
import callback.ActivityAction
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Writes the log lines of one process to Android's log and to daily files under filesDir/cflog, named by the
 * process prefix; uploads the files to the log service of the config (`logger/url`) and mails them.
 * tagsDay is how many days of files are kept (7 when not positive); tagsLength caps one file's size in bytes
 * (no cap when not positive).
 */
class LogImpl(
    val context: Context,
    private val namePrefix: String,
    subFolderPrefix: String?,
    private val extension: String?,
    private val tagsLength: Long,
    tagsDay: Long
) : ILog {
    /**
     * A null subFolderPrefix writes straight into filesDir/cflog. Otherwise the files go into
     * filesDir/cflog/<prefix>.
     */
    private val folder = File(context.filesDir, if (subFolderPrefix == null) "cflog" else "cflog/$subFolderPrefix")
    private val keepDays = if (tagsDay > 0) tagsDay else 7
    /**
     * One thread runs every file write and the cleanup, one after another. No two appends can
     * interleave, and an empty task queued here finishes only after every earlier write.
     */
    private val writer = Executors.newSingleThreadExecutor()
    /**
     * SupervisorJob keeps one failed upload from cancelling the others started on this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    val fileProvider = LogFileProvider()
    val uploader = LogUploader()

    init {
        // The cleanup is the first task on the executor, so it runs before any line from this
        // instance is written.
        writer.execute { deleteExpiredFiles() }
    }

    override fun log(level: CFLevel, msg: String, tag: String?) {
        val logTag = tag ?: "CFBaseLog"
        when (level) {
            CFLevel.INFO -> Log.i(logTag, msg)
            CFLevel.WARNING -> Log.w(logTag, msg)
            CFLevel.ERROR -> Log.e(logTag, msg)
        }
        // One Date drives both the line's timestamp and the file name. A line logged at
        // 23:59:59.999 goes to that day's file even if the executor writes it after midnight.
        val now = Date()
        val line = "${format("yyyy-MM-dd HH:mm:ss.SSS", now)} ${level.name} [$logTag] $msg\n"
        writer.execute {
            // A failed write is swallowed, and the line is lost without any report.
            runCatching {
                val file = File(folder, "${namePrefix}_${format("yyyy-MM-dd", now)}.${extension ?: "log"}")
                // The size is checked before the append, so a file can pass the cap by one line.
                // For example, with tagsLength 1000 and a 990-byte file, a 200-byte line is still
                // written (1190 bytes), and every later line that day is dropped.
                if (tagsLength <= 0 || file.length() < tagsLength) {
                    folder.mkdirs()
                    file.appendText(line)
                }
            }
        }
    }

    override fun uploadLogs(fromMQ: Boolean, biz: String, deviceId: String, uid: String?, callback: ActivityAction) {
        scope.launch {
            LogImplUpload(this@LogImpl, fromMQ, biz, deviceId, uid) { callback.invoke(it) }.run()
        }
    }

    override fun sendLogsByEmail(recipients: List<*>, biz: String, deviceId: String): Boolean {
        // Returns false when the folder can't be listed (for example, it was never created) or
        // holds none of this process's files.
        val files = fileProvider.listLogFiles() ?: return false
        if (files.isEmpty()) return false
        // FileProvider resolves the files through a provider registered under this authority. If
        // no such provider exists, getUriForFile throws.
        val authority = "${context.packageName}.fileprovider"
        val uris = ArrayList(files.map { FileProvider.getUriForFile(context, authority, it) })
        val send = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_EMAIL, recipients.map { it.toString() }.toTypedArray())
            putExtra(Intent.EXTRA_SUBJECT, "$biz logs ($deviceId)")
            putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
            // The receiving mail app can read the content URIs only because of this grant.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity.
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        return true
    }

    /**
     * Deletes every file in the folder, whatever its prefix, whose last-modified time is more than
     * keepDays × 24 h ago. With 7, for example, a file untouched for 8 days is removed.
     */
    private fun deleteExpiredFiles() {
        val oldest = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(keepDays)
        folder.listFiles()?.filter { it.lastModified() < oldest }?.forEach { it.delete() }
    }

    private fun format(pattern: String, date: Date) = SimpleDateFormat(pattern, Locale.US).format(date)

    inner class LogFileProvider {
        /** This process's log files, once everything written so far is on disk. */
        fun listLogFiles(): List<File>? {
            // Blocks the caller until every write queued before this call has finished, so the
            // listed files are complete.
            writer.submit {}.get()
            // The files are sorted by path. With names like prefix_2024-01-02.log, this gives
            // oldest-day first.
            return folder.listFiles()?.filter { it.isFile && it.name.startsWith("${namePrefix}_") }?.sorted()
        }
    }

    class LogUploader {
        private val client = OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).build()

        /** Posts the files as multipart form data to the log service. */
        fun upload(biz: String, deviceId: String, uid: String?, logFiles: List<File>): Result<Unit> = runCatching {
            // A missing `logger/url` throws here, and runCatching turns that into a failed Result.
            val url = checkNotNull(ManifestConfig.getInstance().getString("logger/url", null))
            val body = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("biz", biz)
                .addFormDataPart("deviceId", deviceId)
                .addFormDataPart("uid", uid ?: "")
            // Every file goes in its own part, and each part is named "files" under the file's own
            // name.
            logFiles.forEach { body.addFormDataPart("files", it.name, it.asRequestBody("text/plain".toMediaType())) }
            // Any non-2xx status becomes a failed Result. The use block closes the response either
            // way.
            client.newCall(Request.Builder().url(url).post(body.build()).build()).execute().use { response ->
                check(response.isSuccessful) { "log upload failed: HTTP ${response.code}" }
            }
        }
    }
}
