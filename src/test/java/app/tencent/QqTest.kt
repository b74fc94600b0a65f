/*
 * Plays the QQ app against TencentInstance under Robolectric. Setup marks the QQ package
 * installed, initializes through cf_tencent and registers a listener that records share and login
 * results. Each test starts a share or login, waits for an activity started for result, then hands
 * back a result code and intent the way QQ would.
 */
package app.tencent

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import callback.QqShareListener
import com.lorvovo.hebao.AppTest
import com.lorvovo.hebao.MainActivity
import media.QqShareResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import top.brimetor.cf_tencent.model.CFTencentShareData

class QqTest : AppTest() {
    private val shares = mutableListOf<QqShareResponse>()
    private val logins = mutableListOf<QqShareResponse>()
    private val listener = object : QqShareListener {
        override fun onShareResult(shareResult: QqShareResponse) { shares.add(shareResult) }
        override fun onAuthResult(authResult: QqShareResponse) { logins.add(authResult) }
    }
    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()

    @Before
    fun startWithQq() {
        // Marks the target package installed so the share and login paths find it present.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mobileqq" })
        controller = launch()
        // Initialization runs before any share or login, and its envelope must be success true.
        assertEquals(listOf("success", true), activity.flutterEngine.call("cf_tencent", "initQQ", "1101"))
        TencentInstance.addCallback(listener)
    }

    @After
    fun removeListener() = TencentInstance.removeCallback(listener)

    /** QQ answers the request that the SDK started for a result. */
    private fun qqAnswers(resultCode: Int, data: Intent?) {
        // Starting the request can take looper turns, so this polls until one is queued.
        waitUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val request = shadowOf(activity).nextStartedActivityForResult
        // Returns the result for the very intent that was requested, as the system does for
        // startActivityForResult.
        shadowOf(activity).receiveResult(request.intent, resultCode, data)
        idle()
    }

    private fun share(target: ShareTarget) {
        // Only the URL and title are filled in, and every other share field is null.
        val link = CFTencentShareData(2, null, null, null, null, null, "https://example.com/bill", null, "本月账单")
        TencentInstance.share(activity, link, target)
        waitUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
    }

    @Test
    fun sharesAnswerEveryListener() {
        share(ShareTarget.QChat)
        qqAnswers(Activity.RESULT_OK, Intent().putExtra("response", "{}"))
        share(ShareTarget.QZone)
        qqAnswers(Activity.RESULT_OK, Intent().putExtra("error", "QQ said no"))
        share(ShareTarget.QChat)
        qqAnswers(Activity.RESULT_CANCELED, null)
        // A cancel still reports code 0 with the success text, and an error extra maps to -1
        // carrying its text. Three shares give three results, in order.
        assertEquals(listOf(0 to "分享成功", -1 to "QQ said no", 0 to "分享成功"), shares.map { it.code to it.msg })
    }

    @Test
    fun loginGivesTheUsersInfo() {
        TencentInstance.login(activity)
        qqAnswers(Activity.RESULT_OK, Intent().putExtra("response", """{"openid": "OPEN1", "access_token": "TOKEN1"}"""))
        // The map is built from the response's openid and access_token, and unionId comes back
        // empty when the response has none.
        assertEquals(mapOf("accessToken" to "TOKEN1", "openId" to "OPEN1", "unionId" to "", "msg" to "授权成功"), logins.single().data)
    }

    @Test
    fun aPendingShareEndsWhenTheActivityStartsAgain() {
        share(ShareTarget.QChat)
        // Cycling the activity with no result ends the pending share, and the test expects exactly
        // one result with code 0.
        controller.pause().stop().restart().start()
        idle()
        assertEquals(listOf(0), shares.map { it.code })
        // An unknown cf_tencent method answers null.
        assertEquals(null, activity.flutterEngine.call("cf_tencent", "other"))
    }
}
