/*
 * Checks automatic bookkeeping. A bill handed to AutoSaveLauncher from an accessibility service
 * reaches Dart and starts an activity with an autosave Uri. That started intent is fed back to the
 * activity as a new intent, and Dart's switch turns the bill service on and off.
 */
package com.lorvovo.hebao.auto_save

import android.accessibilityservice.AccessibilityService
import android.content.Intent
import android.os.Parcel
import android.view.accessibility.AccessibilityEvent
import app.valvario.WechatTradeParser
import com.lorvovo.hebao.AppTest
import com.lorvovo.hebao.auto_save.services.BillService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class AutoSaveTest : AppTest() {
    private val channel = "app.hebao/autoSaveChannel"

    /**
     * A do-nothing accessibility service that gives a real service context to launch from.
     */
    class ReaderService : AccessibilityService() {
        override fun onAccessibilityEvent(event: AccessibilityEvent?) {}

        override fun onInterrupt() {}
    }

    @Test
    fun aBillFromTheServiceReachesDartAndOpensTheApp() {
        val controller = launch()
        val service = Robolectric.setupService(ReaderService::class.java)
        val bill = WechatTradeParser().parse(listOf("交易成功 ¥5"))!!

        AutoSaveLauncher.getInstance().launchAutoSave(service, bill)
        idle()
        // The missing time and content go to Dart as null.
        assertEquals(listOf("launchFromBack" to hashMapOf<Any?, Any?>("money" to "5", "type" to "0", "time" to null, "content" to null)), callsToDart(channel))
        val opened = shadowOf(service).nextStartedActivity
        // Null fields are written into the Uri as the text null.
        assertEquals("hebao://autosave?type=0&money=5&time=null&content=null", opened.dataString)
        assertEquals("5", opened.getBundleExtra("autoSave")!!.getString("money"))

        // Android delivers the started intent to the running activity through a Parcel.
        val parcel = Parcel.obtain().apply { opened.writeToParcel(this, 0); setDataPosition(0) }
        controller.newIntent(Intent.CREATOR.createFromParcel(parcel))
        idle()
        val values = hashMapOf<Any?, Any?>("money" to "5", "type" to "0", "content" to null)
        // After the round trip, the autoSave bundle arrives as a nested map with no time key at
        // all.
        assertEquals("newExtras" to hashMapOf<Any?, Any?>("autoSave" to values), callsToDart(channel).last())
    }

    @Test
    fun dartTurnsAutoBookkeepingOnAndOff() {
        val engine = launch().get().flutterEngine
        val app = RuntimeEnvironment.getApplication()
        // Auto bookkeeping is off in a fresh store.
        assertEquals(listOf("success", false), engine.call(channel, "isAutoSaveEnabled"))

        assertEquals(listOf("success", true), engine.call(channel, "setAutoSaveEnabled", true))
        assertTrue(SettingsStore.getInstance().isAutoSaveEnabled)
        // Enabling persists the flag in SettingsStore and starts BillService.
        assertEquals(BillService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        val service = Robolectric.setupService(BillService::class.java)
        // Once created, the service runs in the foreground under notification id 1001.
        assertEquals(1001, shadowOf(service).lastForegroundNotificationId)

        assertEquals(listOf("success", true), engine.call(channel, "setAutoSaveEnabled", false))
        assertFalse(SettingsStore.getInstance().isAutoSaveEnabled)
        // Disabling stops that same service.
        assertEquals(Intent(app, BillService::class.java).component, shadowOf(app).nextStoppedService.component)
    }
}
