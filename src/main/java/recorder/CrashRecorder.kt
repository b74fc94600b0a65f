/*
 * record creates the folder if needed and names the file by the current time, down to
 * milliseconds. It overwrites any file of that name with the time, the thread name and the stack
 * trace.
 */
package recorder

import android.content.Context
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Writes a crash record next to the app's logs: filesDir/cflog/crash/crash_<time>.log.
 */
object CrashRecorder {
    fun record(context: Context, thread: Thread, throwable: Throwable): File {
        val now = Date()
        val folder = File(context.filesDir, "cflog/crash").apply { mkdirs() }
        val file = File(folder, "crash_${SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(now)}.log")
        file.writeText("time: $now\nthread: ${thread.name}\n${throwable.stackTraceToString()}")
        return file
    }
}
