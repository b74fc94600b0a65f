/*
 * Base for handlers that let several listeners share one Flutter event channel. Each listener is
 * keyed by the string form of the arguments it passed when subscribing: onListen stores its sink,
 * onCancel removes and ends it, and send pushes data to one key or to all of them.
 */
package app.upgrade

import android.content.Context
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.EventChannel
import java.util.LinkedHashMap

/**
 * Event channel stream handler that keeps one sink per listener
 */
abstract class EventStreamHandler(binding: FlutterPlugin.FlutterPluginBinding, channel: String) : EventChannel.StreamHandler {

    val context: Context = binding.applicationContext

    private val eventChannel = EventChannel(binding.binaryMessenger, channel).apply {
        setStreamHandler(this@EventStreamHandler)
    }

    /**
     * LinkedHashMap keeps insertion order, so broadcasts reach listeners in the order they
     * subscribed; listening again with the same key replaces the earlier sink.
     */
    private val sinks: MutableMap<String, EventChannel.EventSink> by lazy { LinkedHashMap<String, EventChannel.EventSink>() }


    /**
     * 传入 key 时只发给对应的监听者，key 为 null 时发给所有监听者
     */
    fun send(key: String?, data: Any) {
        if (key != null)
            sinks[key]?.success(data)
        else
            sinks.forEach {
                it.value.success(data)
            }
    }

    fun dispose(binding: FlutterPlugin.FlutterPluginBinding) {
        eventChannel.setStreamHandler(null)
        sinks.clear()
    }

    override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
        events?.run {
            // A listener that passes no arguments is stored under the key "null".
            sinks[arguments.toString()] = this
        }
    }

    override fun onCancel(arguments: Any?) {
        sinks.remove(arguments.toString())?.endOfStream()
    }
}
