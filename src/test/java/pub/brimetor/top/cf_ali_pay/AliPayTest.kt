/*
 * Exercises the payment channel. isInstalled follows whether the payment app's package is known to
 * the package manager. pay answers a result map carrying an error code for each outcome, and pay
 * after the activity is destroyed answers a channel error instead. Auth is called directly, with
 * its Result adapted to the same waiting helper.
 */
package pub.brimetor.top.cf_ali_pay

import android.content.pm.PackageInfo
import com.lorvovo.hebao.AppTest
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pub.brimetor.top.cf_alipay_auth.core.CFAlipay

class AliPayTest : AppTest() {
    private val channel = "cf_ali_pay"
    private val order = hashMapOf("orderId" to "o-1", "data" to "app_id=1&biz_content=x&sign=y")

    private fun installAlipay() = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        .installPackage(PackageInfo().apply { packageName = "com.eg.android.AlipayGphone" })

    /**
     * Blocks until the callback stores a non-null reply; a null reply cannot be told apart from no
     * reply and would keep the wait going.
     */
    private fun waitForReply(send: ((Any?) -> Unit) -> Unit): Any? {
        var reply: Any? = null
        send { reply = it }
        waitUntil { reply != null }
        return reply
    }

    /**
     * Sends pay:pay as if from Dart; the reply is a list whose second item is the result map.
     */
    private fun pay(engine: FlutterEngine) = waitForReply { answer ->
        engine.dartExecutor.sendFromDart(channel, MethodCall("pay:pay", order)) { answer(it) }
    } as List<*>

    @Test
    fun payAnswersForEachOutcome() {
        val controller = launch()
        val engine = controller.get().flutterEngine
        assertEquals(listOf("success", false), engine.call(channel, "pay:isInstalled"))
        // When the package is not installed, pay answers errorCode -4.
        assertEquals(-4, (pay(engine)[1] as Map<*, *>)["errorCode"])

        installAlipay()
        assertEquals(listOf("success", true), engine.call(channel, "pay:isInstalled"))
        // Once the package is installed, the expected result is a cancellation: success false,
        // errorCode -2 and resultCode "6001".
        val cancelled = pay(engine)[1] as Map<*, *>
        assertEquals(listOf(false, -2, "取消支付", "6001"), listOf(cancelled["success"], cancelled["errorCode"], cancelled["msg"], cancelled["resultCode"]))

        controller.pause().stop().destroy()
        // With no attached activity the channel answers an error list: status, the code "error",
        // the message, then a details map that repeats the message under msg.
        val noActivity = engine.call(channel, "pay:pay", order) as List<*>
        assertEquals(listOf("error", "error", "activity is not attach"), noActivity.take(3))
        assertEquals("activity is not attach", (noActivity[3] as Map<*, *>)["msg"])
    }

    @Test
    fun authAnswersTheAuthResult() {
        val activity = launch().get()
        val reply = waitForReply { answer ->
            CFAlipay.auth(activity, "apiname=com.alipay.account.auth", object : MethodChannel.Result {
                override fun success(result: Any?) = answer(result)
                override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) = answer(errorCode)
                override fun notImplemented() = answer("notImplemented")
            })
        } as Map<*, *>
        assertEquals(listOf(false, -2, "取消授权"), listOf(reply["success"], reply["errorCode"], reply["msg"]))
    }
}
