/*
 * Starts Alipay payments and answers the pending Flutter call with a PayState. pay(activity, call,
 * result) stores a ResultCallback in the shared payCallback and replies at once if Alipay is
 * absent. Otherwise it runs payV2 on the IO dispatcher and posts the returned map, or null if the
 * call threw, to a PayResultHandler. onAsyncResult and onResumeWithoutResult both reply and then
 * clear payCallback, so only the first of them reaches Flutter.
 */
package pub.brimetor.top.cf_ali_pay

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.os.Message
import app.meta.PayState
import com.alipay.sdk.app.PayTask
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import pay.PayCallback
import pay.PayResultListener
import pay.PayLogger
import pay.PayResultHandler
import util.AlipayUtil

object CFAliPay : PayResultListener {
    private var handler: PayResultHandler? = null
    private var payCallback: PayCallback? = null
    /**
     * Looper.myLooper() is null on a thread without a Looper; handler then stays null, and pay
     * retries before each payment.
     */
    fun initHandler() {
        val looper = Looper.myLooper()
        looper?.let {
            handler = PayResultHandler(this, looper)
        }
    }

    override fun onAsyncResult(result: Map<String, String>?) {
        PayLogger.log("alipay app 异步回调 result:$result")
        if (result == null) {
            payCallback?.onResult(PayState(false, -3, "支付异常"))
            payCallback = null
            return
        }
        // A resultStatus of "9000" gives success code 0 and "6001" gives cancel code -2. Any other
        // value, including a missing key turned into "null", gives failure code -3.
        val status = result["resultStatus"] ?: "null"
        val payState = when (status) {
            "9000" -> {
                PayState(true, 0, "支付成功", status, result)
            }
            "6001" -> {
                PayState(false, -2, "取消支付", status, result)
            }
            else -> {
                PayState(false, -3, "支付失败", status, result)
            }
        }
        payCallback?.onResult(payState)
        payCallback = null
    }

    fun pay(
        activity: Activity,
        orderId: String,
        payString: String,
    ) {
        PayLogger.log("alipay startAliPay:orderId->$orderId,payString:$payString")
        MainScope().launch(Dispatchers.IO) {
            val result = try {
                val alipay = PayTask(activity)
                // Any Throwable from the SDK call becomes a null result.
                alipay.payV2(payString, true)
            } catch (e: Throwable) {
                null
            }
            val message = Message.obtain()
            message.obj = result
            // With no handler this message is dropped, and no reply is sent.
            handler?.sendMessage(message)
        }
    }

    fun onResumeWithoutResult() {
        //支付回调未返回时，先给一个未知结果，防止用户一直等待回调
        if (payCallback != null) {
            PayLogger.log("CfAliPayPlugin onActivityResume 未知结果 提前返回")
            payCallback?.onResult(PayState(false, -100000, "未知结果", "", mutableMapOf()))
        }
        // Clearing the callback means a result arriving later finds nothing to answer, so the
        // Flutter call is not answered twice.
        payCallback = null
    }


    fun pay(context: Activity, call: MethodCall, result: MethodChannel.Result) {
        if (handler == null) {
            initHandler()
        }
        // Missing arguments become empty strings and are passed on unchecked.
        val orderId = call.argument<String>("orderId") ?: ""
        val payString = call.argument<String>("data") ?: ""
        // A still-pending earlier callback is dropped without a reply, so only the newest call is
        // answered.
        if (payCallback != null) {
            PayLogger.log("payCallBack != null 上一次支付还未完成，置空上一次的回调")
            payCallback = null
        }
        payCallback = ResultCallback(result)
        // Code -4 is sent without reaching the SDK.
        if (!isInstalled(context)) {
            payCallback?.onResult(PayState(false, -4, "未安装支付宝"))
            return
        }
        CFAliPay.pay(context, orderId, payString)
    }

    fun isInstalled(context: Context) = AlipayUtil.isInstalled(context)
}
