/*
 * Checks the device info channel. syncDeviceInfo stores the old device id and the channel in state
 * that DeviceInfo and CaidUtils later read. Its reply is awaited through the Dart message
 * callback.
 */
package top.brimetor.cf_base_deviceinfo

import android.os.Build
import android.os.Looper
import com.lorvovo.hebao.AppTest
import io.flutter.plugin.common.MethodCall
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class DeviceInfoTest : AppTest() {
    private val channel = "cf_base_deviceinfo"

    @Test
    fun syncStoresTheDeviceForItsReaders() {
        val engine = launch().get().flutterEngine
        assertEquals(listOf("success", "Android ${Build.VERSION.RELEASE}"), engine.call(channel, "getPlatformVersion"))

        var synced: Any? = null
        // Sent with sendFromDart so the reply arrives through a callback, which waitUntil polls
        // for.
        engine.dartExecutor.sendFromDart(channel, MethodCall("syncDeviceInfo", hashMapOf("oldDeviceId" to "old-1", "defaultChannel" to "huawei"))) { synced = it }
        waitUntil { synced != null }
        assertEquals("huawei", DeviceInfo.params()["channel"])
        assertEquals("old-1", DeviceInfo.deviceId())
        assertEquals("old-1", CaidUtils.getDeviceId())
        assertEquals("android", DeviceInfo.params()["os"])

        var reply: Any? = null
        // A blank channel is stored as "unknown", while an absent oldDeviceId keeps the id from
        // the first sync.
        engine.dartExecutor.sendFromDart(channel, MethodCall("syncDeviceInfo", hashMapOf("defaultChannel" to " "))) { reply = it }
        waitUntil { reply != null }
        assertEquals(listOf("success", true), reply)
        assertEquals("unknown", DeviceInfo.params()["channel"])
        assertEquals("old-1", DeviceInfo.deviceId())

        // A failed sync answers false, on the main thread as Flutter requires.
        var failed: Any? = null
        var onMain = false
        // onMain is set inside the reply callback, so it records the thread the answer came back
        // on.
        engine.dartExecutor.sendFromDart(channel, MethodCall("syncDeviceInfo", "not a map")) { failed = it; onMain = Looper.myLooper() == Looper.getMainLooper() }
        waitUntil { failed != null }
        assertEquals(listOf("success", false), failed)
        assertTrue(onMain)
    }
}
