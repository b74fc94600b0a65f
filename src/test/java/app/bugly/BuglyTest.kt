/*
 * Drives the cf_bugly channel from the Dart side and checks each reply envelope. Setup, user and
 * exception calls answer success true, the fake crash answers an error, and an unknown method
 * answers null.
 */
package app.bugly

import com.lorvovo.hebao.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class BuglyTest : AppTest() {
    private val channel = "cf_bugly"

    @Test
    fun eachCallAnswersAndTheFakeCrashReachesDartAsAnError() {
        val engine = launch().get().flutterEngine
        assertEquals(listOf("success", true), engine.call(channel, "bugly:init", hashMapOf("appId" to "app", "deviceId" to "dev-1", "debugMode" to true)))
        assertEquals(listOf("success", true), engine.call(channel, "bugly:setUserId", hashMapOf("userId" to "u1")))
        assertEquals(listOf("success", true), engine.call(channel, "bugly:submitFlutterException", hashMapOf("crash_message" to "boom", "crash_detail" to "at main.dart:1")))
        // Only the envelope's first item is checked, so the error's code and message are free to
        // change.
        assertEquals("error", (engine.call(channel, "bugly:fakeItemCrash") as List<*>)[0])
        assertNull(engine.call(channel, "bugly:other"))
    }
}
