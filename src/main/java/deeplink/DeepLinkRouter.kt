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
        val options = HashMap<Any?, Any?>()
        @Suppress("DEPRECATION")
        extras.keySet().forEach { options[it] = extras.get(it)?.toString() }
        MessageDispatcher.send(name, LaunchMessage(options, ignoreAnswer))
    }
}
