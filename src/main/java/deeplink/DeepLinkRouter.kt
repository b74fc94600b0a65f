package deeplink

import android.os.Bundle
import bridge.LaunchListener
import bridge.LaunchMessage
import bridge.MessageDispatcher

/**
 * Hands the extras of the intents that open the app to Dart: `initialExtras` for the launching intent,
 * `newExtras` for each later one.
 */
object DeepLinkRouter {
    private val ignoreAnswer = object : LaunchListener {
        override fun onLaunch(launchOptions: MutableMap<Any?, Any?>) {}
    }

    fun handleInitialExtras(extras: Bundle?) = route("initialExtras", extras)

    fun handleNewExtras(extras: Bundle?) = route("newExtras", extras)

    private fun route(name: String, extras: Bundle?) {
        if (extras == null || extras.isEmpty) return
        MessageDispatcher.send(name, LaunchMessage(values(extras), ignoreAnswer))
    }

    /** A Bundle's values for Dart: a Bundle among them as a map of its own values, any other value as text. */
    private fun values(bundle: Bundle): HashMap<Any?, Any?> {
        val options = HashMap<Any?, Any?>()
        @Suppress("DEPRECATION")
        bundle.keySet().forEach { key -> options[key] = bundle.get(key).let { if (it is Bundle) values(it) else it?.toString() } }
        return options
    }
}
