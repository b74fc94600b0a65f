package monitor

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.concurrent.atomic.AtomicBoolean
import top.brimetor.cf_apm.crash.ActivityTracker
import top.brimetor.cf_apm.crash.CrashConfig

/**
 * Installs crash monitoring: Java crashes through the default uncaught-exception handler (chained to the one
 * before it), and ANRs through a watchdog that calls back when the main thread stalls for [ANR_MILLIS]. Native
 * crashes need native signal handlers, which this code does not install: their callback stays registered only.
 */
object CrashMonitor {
    const val ANR_MILLIS = 5_000L

    fun install(context: Context, builder: CrashConfig.Builder) {
        (context.applicationContext as? Application)?.let { ActivityTracker.register(it) }
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, cause ->
            runCatching {
                builder.javaCrashCallback?.onCrash(cause.stackTraceToString(), "uncaught exception in thread ${thread.name}")
                builder.uncaughtExceptionHandler?.uncaughtException(thread, cause)
            }
            previous?.uncaughtException(thread, cause)
        }
        builder.anrCallback?.let { watchMainThread(it) }
    }

    private fun watchMainThread(callback: CrashConfig.CrashCallback) {
        val main = Handler(Looper.getMainLooper())
        Thread({
            while (true) {
                val answered = AtomicBoolean(false)
                main.post { answered.set(true) }
                Thread.sleep(ANR_MILLIS)
                if (!answered.get()) {
                    val stack = Looper.getMainLooper().thread.stackTrace.joinToString("\n") { "\tat $it" }
                    callback.onCrash(stack, "main thread blocked for over $ANR_MILLIS ms")
                    while (!answered.get()) Thread.sleep(100)
                }
            }
        }, "cf-apm-anr-watchdog").apply { isDaemon = true }.start()
    }
}
