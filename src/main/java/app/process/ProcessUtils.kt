/*
 * Resolves the name of the running process, caches it, and compares it with the package name to
 * tell whether code runs in the main process. getProcessName tries four sources in turn, moving on
 * only when the previous one gave null or empty: Application.getProcessName on Android P and
 * newer, ActivityThread.currentProcessName by reflection, /proc/<pid>/cmdline, and the activity
 * manager's running-process list. The ActivityThread is found by reflection through a static
 * field, a static method, then the application's loaded APK, each step returning null on any
 * exception.
 */
package app.process

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import android.text.TextUtils
import java.io.BufferedReader
import java.io.FileReader

/**
 * Set by getCachedProcessName from the first non-null name; nothing here clears it, so later calls
 * reuse it.
 */
var cachedProcessName: String? = null

/**
 * Returns the first non-null of the three lookups, or null when all of them fail.
 */
@SuppressLint("PrivateApi")
fun getActivityThread(context: Context?): Any? {
    val activityThread = currentActivityThreadField
    if (activityThread != null) return activityThread

    val fromMethod = currentActivityThreadMethod
    if (fromMethod != null) return fromMethod

    return getActivityThreadFromApp(context)
}

@get:SuppressLint("PrivateApi", "DiscouragedPrivateApi")
val currentActivityThreadField: Any?
    get() {
        try {
            val activityThreadClass: Class<*> = Class.forName("android.app.ActivityThread")
            val sCurrentActivityThreadField =
                activityThreadClass.getDeclaredField("sCurrentActivityThread")
            sCurrentActivityThreadField.isAccessible = true
            return sCurrentActivityThreadField[null]
        } catch (ignore: Exception) {
        }

        return null
    }

@get:SuppressLint("PrivateApi")
val currentActivityThreadMethod: Any?
    get() {
        try {
            val activityThreadClass: Class<*> = Class.forName("android.app.ActivityThread")
            val m = activityThreadClass.getMethod("currentActivityThread")
            return m.invoke(null)
        } catch (ignore: Exception) {
        }

        return null
    }

@SuppressLint("DiscouragedPrivateApi")
fun getActivityThreadFromApp(context: Context?): Any? {
    try {
        val loadedApk = Application::class.java.getDeclaredField("mLoadedApk")
        loadedApk.isAccessible = true
        // The field is read from the passed context, so this works only when that context is the
        // Application itself; any other context, or a null one, throws, and a null field value
        // fails at the !!, all ending in null.
        val apk = loadedApk[context]
        val mActivityThreadField = apk!!.javaClass.getDeclaredField("mActivityThread")
        mActivityThreadField.isAccessible = true
        return mActivityThreadField[apk]
    } catch (ignore: Exception) {
    }

    return null
}

/**
 * A failed resolution leaves the cache null, so the next call tries again.
 */
fun getCachedProcessName(context: Context): String? {
    if (cachedProcessName != null) {
        return cachedProcessName
    }
    resolveProcessName(context)?.let {
        cachedProcessName = it
    }
    return cachedProcessName
}

fun isMainProcess(context: Context): Boolean {
    // A secondary process named like "pkg:remote" does not match the package name, and a null name
    // also gives false.
    return getCachedProcessName(context) == context.packageName
}


fun resolveProcessName(context: Context): String? {
    return getProcessName(context)
}

fun getProcessName(context: Context): String? {
    var name: String? = null

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        name = Application.getProcessName()
    }
    // TextUtils.isEmpty treats null and an empty string alike, so the empty string returned by
    // getCurrentProcessName also triggers the next fallback.
    if (TextUtils.isEmpty(name)) {
        name = getCurrentProcessName(context)
    }
    if (TextUtils.isEmpty(name)) {
        name = myProcessName
    }
    if (TextUtils.isEmpty(name)) {
        name = getProcessNameFromActivityManager(context)
    }

    return name
}

@SuppressLint("PrivateApi")
fun getCurrentProcessName(context: Context): String {
    val activityThread = getActivityThread(context)
    if (activityThread != null) {
        try {
            val processNameMethod = activityThread.javaClass.getMethod("currentProcessName")
            processNameMethod.isAccessible = true
            // Any failure, including a non-String result, is printed and falls through to the
            // empty string below.
            return processNameMethod.invoke(activityThread) as String
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    return ""
}

val myProcessName: String?
    get() {
        val pid = Process.myPid()
        return readProcessCmdline(pid)
    }

fun readProcessCmdline(pid: Int): String? {
    var reader: BufferedReader? = null
    try {
        // The cmdline file separates arguments with NUL characters and has no newline, so readLine
        // returns all of it; trimming every character at or below space strips the NULs and
        // whitespace at both ends.
        reader = BufferedReader(FileReader("/proc/$pid/cmdline"))
        val cmdline = reader.readLine()
        if (!TextUtils.isEmpty(cmdline)) {
            val trimmed = cmdline.trim { it <= ' ' }
            if (!TextUtils.isEmpty(trimmed)) {
                return trimmed
            }
        }
    } catch (e: Exception) {
        /* ignore */
    } finally {
        try {
            reader?.close()
        } catch (ignore: Exception) {
        }
    }
    return null
}


/**
 * Returns the name of the entry whose pid matches this process; null when the service, the list or
 * a match is missing, or when any call throws.
 */
fun getProcessNameFromActivityManager(ctx: Context): String? {
    try {
        val am = ctx.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        if (am != null) {
            val procs = am.runningAppProcesses
            if (procs != null) {
                for (pi in procs) {
                    if (pi.pid == Process.myPid()) {
                        if (!TextUtils.isEmpty(pi.processName)) {
                            return pi.processName
                        }
                    }
                }
            }
        }
    } catch (ignored: Exception) {
    }
    return null
}
