/*
 * Drives the cf_wechat plugin's channels as Dart would, with Robolectric standing in for the
 * device, and checks the reply envelopes: a list starting with "success" or "error". WeChat counts
 * as installed only after the com.tencent.mm package is registered with the shadow package
 * manager. A pay call stays pending until WXPayEntryActivity is started with WeChat's PayResp
 * bundle. So each round sends the call, takes the intent the app started toward WeChat, then plays
 * WeChat's answer back.
 */
package top.brimetor.cf_wechat

import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Bundle
import com.lorvovo.hebao.AppTest
import com.lorvovo.hebao.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelpay.PayResp
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class WechatTest : AppTest() {
    private val pay = "cf_wechat_pay"
    /**
     * The data string carries the pay fields as JSON; its prepayid "pp" must reappear in the
     * intent sent to WeChat.
     */
    private val order = hashMapOf("orderId" to "o-9", "data" to """{"appid": "wx1", "partnerid": "p", "prepayid": "pp", "noncestr": "n", "timestamp": "1", "sign": "s"}""")

    /**
     * Registering the package entry is all it takes for pay:isInstalled to answer true.
     */
    private fun installWechat() = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        .installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })

    /**
     * Sends pay:pay and waits for the reply callback; on success, index 1 of the returned envelope
     * holds the result map.
     */
    private fun payReply(engine: FlutterEngine, arguments: Any?): List<*> {
        var reply: Any? = null
        engine.dartExecutor.sendFromDart(pay, MethodCall("pay:pay", arguments)) { reply = it }
        waitUntil { reply != null }
        return reply as List<*>
    }

    @Test
    fun withoutWechatEveryCallIsAnsweredAsAFailure() {
        val engine = launch().get().flutterEngine
        assertEquals(listOf("success", false), engine.call(pay, "pay:isInstalled"))
        val failed = payReply(engine, order)[1] as Map<*, *>
        assertEquals(listOf(false, -2, "支付失败"), listOf(failed["success"], failed["errorCode"], failed["msg"]))
        assertEquals(listOf("success", false), engine.call("cf_wechat", "openMiniProgram", hashMapOf("userName" to "gh_1", "path" to "pages/index")))
        // Empty data lacks the pay fields, so the call fails as a channel error (code "-1",
        // details null) rather than as a failure map.
        assertEquals(listOf("error", "-1", "发起微信支付失败--->参数不完整 参数不完整", null), payReply(engine, hashMapOf("orderId" to "o-1", "data" to "{}")))
    }

    @Test
    fun wechatsAnswerReachesDartThroughThePayEntryActivity() {
        installWechat()
        val engine = launch().get().flutterEngine
        assertEquals(listOf("success", true), engine.call(pay, "pay:isInstalled"))
        // WeChat's codes are remapped: its cancel (-2) becomes errorCode -1, its failure (-1)
        // becomes -2, and 0 stays 0.
        val answers = listOf(0 to listOf(true, 0, "支付成功"), -2 to listOf(false, -1, "支付取消"), -1 to listOf(false, -2, "支付失败"))
        answers.forEach { (errCode, expected) ->
            var reply: Any? = null
            engine.dartExecutor.sendFromDart(pay, MethodCall("pay:pay", order)) { reply = it }
            // Runs the main looper until the pay request has started WeChat's activity, which
            // nextStartedActivity then takes.
            idle()
            val toWechat = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            assertEquals("com.tencent.mm", toWechat.`package`)
            assertEquals("pp", toWechat.getStringExtra("_wxapi_payreq_prepayid"))

            val bundle = Bundle().also { PayResp().apply { this.errCode = errCode }.toBundle(it) }
            // setup() runs the entry activity's lifecycle with WeChat's bundle in its intent,
            // which is what answers the pending pay call.
            Robolectric.buildActivity(WXPayEntryActivity::class.java, Intent().putExtras(bundle)).setup()
            idle()
            // The cast assumes the reply arrived during idle(); a reply still null fails the test
            // here.
            val state = (reply as List<*>)[1] as Map<*, *>
            assertEquals(expected, listOf(state["success"], state["errorCode"], state["msg"]))
        }
        assertEquals(listOf("success", true), engine.call("cf_wechat", "openMiniProgram", hashMapOf("userName" to "gh_1", "path" to "pages/index")))
    }

    @Test
    fun aMiniProgramOpensAsTheFirstWechatCall() {
        // The hub outlives a test's app in Robolectric's shared sandbox: no registration exists yet, as at a start.
        WechatInstance::class.java.getDeclaredField("api").apply { isAccessible = true }.set(null, null)
        installWechat()
        val engine = launch().get().flutterEngine
        assertEquals(listOf("success", true), engine.call("cf_wechat", "openMiniProgram", hashMapOf("userName" to "gh_cold01", "path" to "pages/index")))
        val toWechat = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // The mini program's user name and path travel as _launch_wxminiprogram_ extras on the
        // intent to WeChat.
        assertEquals(listOf("gh_cold01", "pages/index"), listOf("username", "path").map { toWechat.getStringExtra("_launch_wxminiprogram_$it") })
    }
}
