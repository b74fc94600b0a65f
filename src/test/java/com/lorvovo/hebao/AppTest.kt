package com.lorvovo.hebao

import android.content.Intent
import android.os.Looper
import app.koin.KoinContextHolder
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import org.junit.After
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

    fun launch(intent: Intent? = null): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { listen(it.get().flutterEngine) }

    fun listen(engine: FlutterEngine) = engine.dartExecutor.setDartSide { channel, message, _ -> toDart.add(channel to message) }

    /** Dart calls a method; the reply envelope once the main looper is idle. */
    fun FlutterEngine.call(channel: String, method: String, arguments: Any? = null): List<*>? {
        var reply: Any? = "no reply"
        dartExecutor.sendFromDart(channel, MethodCall(method, arguments)) { reply = it }
        idle()
        return reply as List<*>?
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Calls that reached Dart on the channel, as (method, arguments). */
    fun callsToDart(channel: String) =
        toDart.filter { it.first == channel }.map { it.second as MethodCall }.map { it.method to it.arguments }

    @After
    fun stopKoin() {
        // The process's one Koin outlives a test's app in Robolectric's shared sandbox.
        listOf("koin", "koinApplication").forEach {
            KoinContextHolder::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
        }
        GlobalContext.stopKoin()
    }
}
