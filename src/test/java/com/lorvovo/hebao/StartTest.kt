/*
 * Checks the app's start-up wiring. The common channel's methods launch the home screen, the app
 * details settings and a permission editor, and content Uris from the app's FileProvider read back
 * through a channel. Launch and new intents forward their extras to Dart, and notification
 * channels appear once the agreement is accepted on the brand the test sets.
 */
package com.lorvovo.hebao

import agreement.AgreementState
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.provider.Settings
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import top.brimetor.App
import webview.WebViewBridge

class StartTest : AppTest() {
    private val common = "app.hebao/commonChannel"

    @Test
    fun theCommonChannelAnswersEachMethod() {
        val activity = launch().get()
        val engine = activity.flutterEngine
        val app = RuntimeEnvironment.getApplication()

        assertEquals(listOf("success", null), engine.call(common, "toDesktop"))
        // toDesktop starts an activity in the home category, which returns the user to the
        // launcher.
        assertTrue(shadowOf(app).nextStartedActivity.hasCategory(Intent.CATEGORY_HOME))
        assertEquals(listOf("success", null), engine.call(common, "appDetails"))
        val details = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.action)
        // The details screen is addressed by a package: Uri naming the app itself.
        assertEquals("package:com.lorvovo.hebao", details.dataString)
        assertEquals(listOf("success", null), engine.call(common, "miPermitEditor"))
        assertEquals("com.lorvovo.hebao", shadowOf(app).nextStartedActivity.getStringExtra("extra_pkgname"))
        // Unlike the others, this method answers true instead of null.
        assertEquals(listOf("success", true), engine.call(common, "miAutoStartManager"))
        // An unknown method answers null.
        assertNull(engine.call(common, "noSuchMethod"))
    }

    @Test
    fun dartReadsWhatAContentUriHolds() {
        val engine = launch().get().flutterEngine
        // A file in the app's files folder, through the app's own FileProvider
        File(RuntimeEnvironment.getApplication().filesDir, "bill.txt").writeText("账单")
        val reply = engine.call("app.hebao/contentResolverChannel", "read", "content://com.lorvovo.hebao.fileprovider/files/bill.txt") as List<*>
        assertEquals("账单", String(reply[1] as ByteArray))
        // A missing file answers an error envelope whose second item is read_failed.
        assertEquals("read_failed", (engine.call("app.hebao/contentResolverChannel", "read", "content://com.lorvovo.hebao.fileprovider/files/none.txt") as List<*>)[1])
    }

    @Test
    fun intentExtrasReachDartOnCreateAndOnNewIntent() {
        val controller = launch(Intent(Intent.ACTION_VIEW).putExtra("from", "push"))
        controller.newIntent(Intent(Intent.ACTION_VIEW).putExtra("route", "/bill"))
        idle()
        val calls = callsToDart("app.hebao/autoSaveChannel")
        // The launch intent's extras go out as initialExtras and a later intent's extras as
        // newExtras, each as a plain map.
        assertEquals(listOf("initialExtras" to hashMapOf<Any?, Any?>("from" to "push"), "newExtras" to hashMapOf<Any?, Any?>("route" to "/bill")), calls)
        // Once the app has started, a URL in its own scheme is intercepted and an https page is
        // not.
        assertTrue(WebViewBridge.shouldInterceptUrl("hebao://autosave?money=1"))
        assertFalse(WebViewBridge.shouldInterceptUrl("https://example.com"))
    }

    @Test
    fun xiaomiNotificationChannelsComeWithAgreement() {
        ShadowBuild.setBrand("Xiaomi")
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertTrue(App.isMainProcess())
        // No channel exists before the agreement is accepted.
        assertNull(manager.getNotificationChannel("130631"))

        // The channels exist right after setAgreed returns, with no looper idle in between.
        AgreementState.setAgreed(true)
        assertEquals("记账提醒", manager.getNotificationChannel("130631").name)
        assertEquals("对方行为通知", manager.getNotificationChannel("130640").name)
    }
}
