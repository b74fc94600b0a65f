/*
 * Every call ends in LogManager's info, warn or error method under a tag. debug and i are aliases
 * for info, and tag and forTag build the same TaggedLogger.
 */
package logging

import top.brimetor.cf_base_log.LogManager

/**
 * The app's tagged logger: every form writes through LogManager (Android log, log files, and Dart).
 */
object Logger {
    val instance: Logger get() = this

    fun instance(): Logger = this

    fun tag(tag: String): TaggedLogger = TaggedLogger(tag)

    fun forTag(tag: String): TaggedLogger = TaggedLogger(tag)

    fun i(tag: String, msg: String) = info(tag, msg)

    fun info(tag: String, msg: String) = LogManager.getInstance().infoWithTag(tag, msg)

    /**
     * With a throwable, its stack trace follows the message on a new line.
     */
    fun e(tag: String, msg: String, throwable: Throwable? = null) =
        error(tag, if (throwable == null) msg else "$msg\n${throwable.stackTraceToString()}")

    fun error(tag: String, msg: String) = LogManager.getInstance().errorWithTag(tag, msg)

    class TaggedLogger(private val tag: String) {
        fun debug(msg: String) = info(tag, msg)

        fun info(msg: String) = info(tag, msg)

        // log and warn go through String.format, so a lone % in format throws.
        fun log(format: String, vararg args: Any?) = info(tag, format.format(*args))

        fun warn(format: String, vararg args: Any?) =
            LogManager.getInstance().warnWithTag(tag, format.format(*args))

        fun error(msg: String) = error(tag, msg)

        fun error(throwable: Throwable, msg: String) = e(tag, msg, throwable)
    }
}
