/*
 * attach sets the channel and resends the messages that waited. send queues a message while no
 * channel is set; otherwise it posts the call to the main thread and passes Dart's reply to the
 * message's listener. The lock covers only the channel and the queue.
 */
package bridge

import android.os.Handler
import android.os.Looper
import io.flutter.plugin.common.MethodChannel

/**
 * Carries messages from the app's background parts to Dart over the channel attached to it; messages sent
 * while no channel is attached wait for the next one.
 */
object MessageDispatcher {
    private val mainHandler = Handler(Looper.getMainLooper())
    private val pending = mutableListOf<Pair<String, LaunchMessage>>()
    private var channel: MethodChannel? = null

    fun attach(channel: MethodChannel?) {
        val waiting = synchronized(this) {
            this.channel = channel
            // Detaching leaves the queue for the next channel.
            if (channel == null) emptyList() else pending.toList().also { pending.clear() }
        }
        waiting.forEach { (name, message) -> send(name, message) }
    }

    fun send(name: String, message: LaunchMessage) {
        val current = synchronized(this) {
            if (channel == null) pending.add(name to message)
            channel
        } ?: return
        mainHandler.post {
            current.invokeMethod(name, message.options?.let { HashMap(it) }, object : MethodChannel.Result {
                @Suppress("UNCHECKED_CAST")
                override fun success(result: Any?) {
                    // A reply that is not a map, null included, reaches the listener as an empty
                    // map.
                    message.listener.onLaunch((result as? MutableMap<Any?, Any?>) ?: mutableMapOf())
                }

                // Errors are dropped, and the listener is not called.
                override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {}

                override fun notImplemented() {}
            })
        }
    }
}
