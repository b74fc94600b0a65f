/*
 * Serves "wechat:"-prefixed methods: an install check, init with the app id read from
 * "wechat/android/appId", and moments or chat shares. A share parses the arguments into ShareData
 * through ShareData.parser, builds a request, registers a WechatShareCallback with WechatManager,
 * and starts the share on the current Activity. Only onComplete answers the Flutter result,
 * mapping the code by ordinal and unregistering the callback; onError and onCancel have empty
 * bodies. Bad parameters are answered through success with paramsErr.
 */
package talveren

import android.content.Context
import app.wechat.WechatManager
import app.wechat.WechatShareListener
import app.wechat.WechatShareResponse
import app.wechat.WechatShareType
import config.ConfigHolder
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

object WechatShareHandler : ChannelHandler() {


    class WechatShareCallback(
        private val result: MethodChannel.Result
    ) : WechatShareListener {

        override fun onError(res: WechatShareResponse) {

        }

        override fun onComplete(res: WechatShareResponse) {

            // Codes map by ordinal, so code 0 becomes ok; an unmatched code such as 9 makes first
            // throw, which gives unKnow.
            val rCode = try {
                ResultCode.values().first { it.ordinal == res.code() }
            } catch (e: Throwable) {
                ResultCode.unKnow

            }
            result.success(TalveRenResult(rCode, res.message()).toJson());
            // Removed only after answering, which drops WechatManager's reference to this callback
            // and its result.
            WechatManager.removeCallback(this)
        }

        override fun onCancel(res: WechatShareResponse) {

        }
    }


    override fun handleMethodCall(
        context: Context,
        call: MethodCall,
        result: MethodChannel.Result
    ) {
        if (call.method == "wechat:isInstalled") {
            result.success(WechatManager.isInstalled(context))
        } else if (call.method == "wechat:init") {
            // A missing key gives the empty default, and a null return is also replaced with an
            // empty id before init.
            val appId = ConfigHolder.store.get().getString("wechat/android/appId", "")
            WechatManager.initWechat(context,appId ?: "");
            result.success(true)
        } else if (call.method == "wechat:circle_share") {
            // 执行分享
            val shareData = ShareData.parser.parse(call.arguments as Map<String, Any>)
            // A null parse is answered with paramsErr and "参数为空" and starts no share.
            if (shareData == null) {
                result.success(TalveRenResult(ResultCode.paramsErr, "参数为空").toJson())
            } else {
                startShare(shareData, WechatShareType.WechatCircle.ordinal, result)
            }
        } else if (call.method == "wechat:chat_share") {
            // 执行分享
            val shareData = ShareData.parser.parse(call.arguments as Map<String, Any>)
            if (shareData == null) {
                result.success(TalveRenResult(ResultCode.paramsErr, "参数为空").toJson())
            } else {
                startShare(shareData, WechatShareType.Wechat.ordinal, result)
            }
        } else {
            result.notImplemented()
        }
    }

    fun startShare(talveRenData: ShareData, integer: Int?, result: MethodChannel.Result) {
        val shareReq = talveRenData.toRequest()
        // first throws on a null or unknown ordinal; both callers pass WechatShareType ordinals,
        // so the lookup maps back to the chosen type.
        val iShareTarget = WechatShareType.values().first { it.ordinal == integer }
        // A null request or a missing Activity returns paramsErr with "参数异常" before any callback
        // is registered.
        if (shareReq == null || FlutterSharePlugin.currentActivity == null) {
            result.success(TalveRenResult(ResultCode.paramsErr, "参数异常").toJson())
            return
        }
        val cb = WechatShareCallback(result)
        // Registered before share so the listener is present when WechatManager delivers the
        // outcome.
        WechatManager.addCallback(cb);
        WechatManager.share(FlutterSharePlugin.currentActivity!!, shareReq!!, iShareTarget)
    }


}
