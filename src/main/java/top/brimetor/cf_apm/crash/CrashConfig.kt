package top.brimetor.cf_apm.crash

import logging.Logger

/**
 * What the crash monitor calls: one callback each for Java crashes, native crashes and ANRs (stack trace, and an
 * emergency message), and the handler that records an uncaught exception.
 */
class CrashConfig private constructor(val builder: Builder) {
    fun interface CrashCallback {
        fun onCrash(stackTrace: String?, emergencyMessage: String?)
    }

    fun interface UncaughtHandler {
        fun uncaughtException(thread: Thread?, cause: Throwable?)
    }

    class Builder {
        var javaCrashCallback: CrashCallback? = null
        var nativeCrashCallback: CrashCallback? = null
        var anrCallback: CrashCallback? = null
        var uncaughtExceptionHandler: UncaughtHandler? = null

        fun setJavaCrashCallback(callback: CrashCallback) = apply { javaCrashCallback = callback }

        fun setNativeCrashCallback(callback: CrashCallback) = apply { nativeCrashCallback = callback }

        fun setAnrCallback(callback: CrashCallback) = apply { anrCallback = callback }

        fun setUncaughtExceptionHandler(handler: UncaughtHandler) = apply { uncaughtExceptionHandler = handler }
    }

    object CrashLogger {
        fun e(msg: String) = Logger.error("CfApm", msg)
    }

    companion object {
        @JvmStatic
        fun getLogger(): CrashLogger = CrashLogger
    }
}
