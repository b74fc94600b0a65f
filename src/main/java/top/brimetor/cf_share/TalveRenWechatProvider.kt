/*
 * Routes the channel's wechat methods to WechatInstance: an install check, initialisation with an
 * app id read from ManifestConfig, and two shares aimed at the circle and chat platforms. Each
 * share parses the call's argument map into TalveRenData on the IO dispatcher, then shares from
 * the main dispatcher. Each share registers a new WechatShareCallback that holds the channel
 * result, answers Flutter with TalveRenResult JSON, and then unregisters itself. Missing
 * parameters are answered at once with paramsErr.
 */
package top.brimetor.cf_share

import android.app.Activity
import android.content.Context
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.manifest.ManifestConfig
import listener.ShareListener
import top.brimetor.cf_share.models.TalveRenData
import top.brimetor.cf_wechat.SharePlatform
import top.brimetor.cf_wechat.WechatInstance
import top.brimetor.cf_wechat.model.ShareMessage

object TalveRenWechatProvider {

    class WechatShareCallback(
        private val result: MethodChannel.Result,
    ) : ShareListener {
        override fun onCancel(result: ShareMessage) {
        }

        override fun onError(result: ShareMessage) {
        }

        /**
         * Picks the result code whose ordinal equals the outcome's type. When none matches, first
         * throws and runCatching falls back to unKnow, so an out-of-range type still gets an
         * answer.
         */
        override fun onResult(res: ShareMessage) {
            val code = runCatching {
                TalveRenResultCode.values().first { it.ordinal == res.type }
            }.getOrDefault(TalveRenResultCode.unKnow)
            this.result.success(TalveRenResult(code, res.message).toJson())
            // Unregistering after the reply keeps this callback, tied to one finished call, from
            // handling later share outcomes.
            WechatInstance.removeListener(this)
        }
    }

    fun handleMethodCall(
        context: Context,
        activity: Activity?,
        call: MethodCall,
        result: MethodChannel.Result,
    ) {
        if (call.method == "wechat:isInstalled") {
            result.success(WechatInstance.isInstalled(context))
            return
        }
        if (call.method == "wechat:init") {
            // A missing key yields the empty default, and orEmpty below also turns a null into an
            // empty string.
            var appId = ManifestConfig.getInstance().getString("wechat/android/appId", "")
            WechatInstance.init(context, appId.orEmpty())
            result.success(true)
            return
        }
        if (call.method == "wechat:circle_share") {
            GlobalScope.launch(Dispatchers.Main) {
                var shareData: TalveRenData? = null
                // Only the parsing runs on the IO dispatcher; the null check, reply and share run
                // back on the main dispatcher.
                withContext(Dispatchers.IO) {
                    shareData = TalveRenData.fromMap(context, call.arguments as Map<String, Any>)
                }
                if (shareData == null) {
                    result.success(TalveRenResult(TalveRenResultCode.paramsErr, "参数为空").toJson())
                } else {
                    shareToPlatform(activity, shareData!!, SharePlatform.WechatCircle.ordinal, result)
                }
            }
            return
        }
        if (call.method == "wechat:chat_share") {
            GlobalScope.launch(Dispatchers.Main) {
                var shareData: TalveRenData? = null
                withContext(Dispatchers.IO) {
                    val msg = call.arguments as Map<String, Any>
                    val shareType = msg["type"] as? Int
                    // Thumbnail size depends on the share type
                    val width = ((if ((shareType ?: -1) == 3) 100 else 32) * 0.85).toInt()
                    shareData = TalveRenData.fromMap(context, msg, width)
                }
                if (shareData == null) {
                    result.success(TalveRenResult(TalveRenResultCode.paramsErr, "参数为空").toJson())
                } else {
                    shareToPlatform(activity, shareData!!, SharePlatform.Wechat.ordinal, result)
                }
            }
            return
        }
        result.notImplemented()
    }

    private fun shareToPlatform(
        activity: Activity?,
        data: TalveRenData,
        platformOrdinal: Int?,
        result: MethodChannel.Result,
    ) {
        val shareData = data.toShareData()
        // first() throws when platformOrdinal matches no platform ordinal; both callers pass a valid ordinal.
        val type = SharePlatform.values().first { it.ordinal == platformOrdinal }
        // Sharing needs both a converted payload and an attached activity; otherwise the call is
        // answered with paramsErr and no listener is added.
        if (shareData != null && activity != null) {
            val listener = WechatShareCallback(result)
            // The listener is registered before share is called, so it is already in place when
            // sharing starts.
            WechatInstance.addListener(listener)
            WechatInstance.share(activity, shareData, type)
        } else {
            result.success(TalveRenResult(TalveRenResultCode.paramsErr, "参数异常").toJson())
        }
    }

}
