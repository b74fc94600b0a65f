package com.lorvovo.hebao

import android.content.Intent
import android.os.Looper
import app.koin.KoinContextHolder
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import top.brimetor.cf_base_log.LogManager
import androidx.core.content.FileProvider
import androidx.startup.InitializationProvider
import app.manifest.ManifestConfig
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Runs the app as Android does (KabiAPP, then MainActivity) and plays the Dart side of its channels.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    /** What the app sent to Dart: channel to message. */
    val toDart = mutableListOf<Pair<String, Any?>>()

    private val configBefore = mutableMapOf<String, Any?>()

    /** Android starts the manifest's providers with the app; Robolectric leaves that to the test. */
    @Before
    fun startProviders() {
        // A process's singletons outlive a test's app in Robolectric's shared sandbox: drop what holds the old one.
        LogManager.getInstance().apply { context = null; logger = null }
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.lorvovo.hebao.androidx-startup")
    }

    /** Sets a config value for this test only (a local server's URL, a flag). */
    fun config(key: String, value: Any) {
        val store = ManifestConfig.getInstance().store
        if (key !in configBefore) configBefore[key] = if (store.containsKey(key)) store.decodeString(key) ?: store.decodeBool(key) else null
        put(key, value)
    }

    fun launch(intent: Intent? = null): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { listen(it.get().flutterEngine) }

    /** Flutter takes what the app sends to Dart on the main thread only: what comes from another thread is not taken. */
    fun listen(engine: FlutterEngine) = engine.dartExecutor.setDartSide { channel, message, _ ->
        check(Looper.myLooper() == Looper.getMainLooper()) { "$channel: sent to Dart off the main thread" }
        toDart.add(channel to message)
    }

    /** Dart calls a method; the reply envelope once the main looper is idle. */
    fun FlutterEngine.call(channel: String, method: String, arguments: Any? = null): Any? {
        var reply: Any? = "no reply"
        dartExecutor.sendFromDart(channel, MethodCall(method, arguments)) { reply = it }
        idle()
        return reply
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until the condition holds (work on other threads may feed it), for 10 s at most. */
    fun waitUntil(condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < until) { "timed out" }
            idle()
            Thread.sleep(10)
        }
    }

    /** Calls that reached Dart on the channel, as (method, arguments). */
    fun callsToDart(channel: String) =
        toDart.filter { it.first == channel }.map { it.second as MethodCall }.map { it.method to it.arguments }

    private fun put(key: String, value: Any) = ManifestConfig.getInstance().store.run {
        if (value is Boolean) encode(key, value) else encode(key, value.toString())
    }

    @After
    fun restoreConfigAndStopKoin() {
        val store = ManifestConfig.getInstance().store
        configBefore.forEach { (key, value) -> if (value == null) store.removeValueForKey(key) else put(key, value) }
        // The process's one Koin outlives a test's app in Robolectric's shared sandbox.
        listOf("koin", "koinApplication").forEach {
            KoinContextHolder::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
        }
        GlobalContext.stopKoin()
    }
}
