package app.koin.logger

import android.util.Log

import org.koin.core.logger.Logger
import org.koin.core.logger.MESSAGE

import org.koin.core.logger.Level

class AndroidKoinLogger(logLevel: Level) : Logger(logLevel) {
    override fun display(level: Level, msg: MESSAGE) {
        // Levels without a branch of their own fall through to error priority, so no message is
        // dropped.
        when (level) {
            Level.DEBUG -> Log.d("[Koin]", msg)
            Level.INFO -> Log.i("[Koin]", msg)
            Level.WARNING -> Log.w("[Koin]", msg)
            Level.ERROR -> Log.e("[Koin]", msg)
            else -> Log.e("[Koin]", msg)
        }
    }

}
