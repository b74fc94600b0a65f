/*
 * Connects a Flutter pay call to WechatInstance and answers it later from the payment callback.
 * handlePay registers the app id from the manifest meta data if none is set yet. It then checks
 * that the order data is JSON with appid and sign keys, stores the call's Result and order id, and
 * starts the payment. onPayCallback turns the returned ShareMessage into a PayState map, replies
 * on the stored Result and clears the pending state, so only one payment waits at a time.
 */
package wechatpay

import android.content.Context
import android.text.TextUtils
import app.meta.ManifestReader
import app.meta.PayState
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.json.JSONObject
import wechatcallback.PayListener
import top.brimetor.cf_wechat.WechatInstance
import top.brimetor.cf_wechat.model.ShareMessage

object WechatPayHandler : PayListener {
    /**
     * Null until initWechat runs; handlePay checks it to decide whether to register.
     */
    private var appId: String? = null
    private var pendingOrderId: String = ""
    private var pendingResult: MethodChannel.Result? = null

    fun initWechat(context: Context) {
        appId = ManifestReader.readMeta("wechat", "appId", context)
        WechatPayLogger.logInfo("appId:$appId")
        WechatInstance.registerApp(context, appId!!)
        WechatInstance.addListener(this)
    }

    fun isWechatAvailable(context: Context): Boolean = WechatInstance.isWechatInstalled(context)

    fun handlePay(context: Context, call: MethodCall, result: MethodChannel.Result) {
        // Any exception while reading the meta data or registering, including a missing appId,
        // answers the call with an error and stops.
        try {
            if (appId == null || TextUtils.isEmpty(appId)) {
                initWechat(context)
            }
        } catch (e: Exception) {
            WechatPayLogger.logInfo("初始化微信配置失败")
            replyError(result, "初始化微信配置失败")
            return
        }

        val orderId = call.argument<String>("orderId").orEmpty()
        val data = call.argument<String>("data").orEmpty()
        // A new request replaces the earlier pending order, so the pay callback answers only the
        // latest call.
        if (!TextUtils.isEmpty(pendingOrderId) || pendingResult != null) {
            WechatPayLogger.logInfo("上一次微信支付 还未结束,重置订单信息")
            pendingOrderId = ""
            pendingResult = null
        }
		WechatPayLogger.logInfo("发起微信支付--->data:$data")

		try {
			// An unparsable string such as "" makes JSONObject throw, and JSON lacking appid or
			// sign fails the check; both get the same error reply. The data string itself is
			// passed on unchanged.
			val obj = JSONObject(data)
			if (!obj.has("appid") || !obj.has("sign")) {
				WechatPayLogger.logInfo("发起微信支付失败--->参数不完整")
				replyError(result, "发起微信支付失败--->参数不完整 参数不完整")
				return
			}
		} catch (e: Exception) {
			WechatPayLogger.logInfo("发起微信支付失败--->参数不完整")
			replyError(result, "发起微信支付失败--->参数不完整 参数不完整")
			return
		}

		// Stored only after validation, so a rejected call leaves no pending state.
		pendingOrderId = orderId
		pendingResult = result
		WechatInstance.pay(context, data)
	}

	override fun onPayStart(result: ShareMessage) = Unit

	override fun onPayAborted(result: ShareMessage) = Unit

    override fun onPayCallback(result: ShareMessage) {
        WechatPayLogger.logInfo("微信支付跳转后返回:code:${result.type},message:${result.message},data:${result.data}")
        // Type -1 gives the cancel message, 0 the success message, and any other value such as -2
        // the failure message; success is true only for 0.
        val msg = when (result.type) {
            -1 -> "支付取消"
            0 -> "支付成功"
            else -> "支付失败"
        }

        try {
            // If no payment is pending, pendingResult is null and nothing is sent.
            pendingResult?.success(
                PayState(
                    success = result.type == 0,
                    errorCode = result.type,
                    msg = msg,
                    resultCode = result.type.toString(),
                    resultData = (result.data ?: emptyMap<String, Any>()) as Map<String, Any>
                ).toMap()
            )
        } catch (e: Exception) {
            // If building or sending the success reply throws, the same Result gets an error reply
            // instead.
            WechatPayLogger.logError("callback message error :${e.message}")
            pendingResult?.error(
                "error",
                "",
                PayState(success = false, errorCode = -1, msg = "发生异常请查看日志").toMap()
            )
        }
        // Cleared whether or not the reply went through, so a later callback finds no Result.
        pendingOrderId = ""
        pendingResult = null
    }

    /**
     * Every caller here uses the default, so errors reach Dart with code "-1" and no details.
     */
    private fun replyError(result: MethodChannel.Result, message: String, code: Int = -1) {
        result.error(code.toString(), message, null)
    }
}
