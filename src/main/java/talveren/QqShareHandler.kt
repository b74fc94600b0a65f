/*
 * Serves "tencent:"-prefixed methods: an availability check, SDK init with an app id read from the
 * config store, and QZone or chat shares. A share parses the call arguments into ShareData,
 * converts it to a message, registers a QqShareCallback with TencentInstance, then starts the
 * share on the current Activity. The callback answers the Flutter result with a TalveRenResult
 * JSON string and then unregisters itself. Bad parameters are answered at once through success
 * with paramsErr, not through an error result.
 */
package talveren

import android.content.Context
import app.tencent.QqShareListener
import app.tencent.QqShareResponse
import app.tencent.ShareTarget
import app.tencent.TencentInstance
import config.ConfigHolder
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

object QqShareHandler : ChannelHandler(){

    class QqShareCallback(private val result: MethodChannel.Result) :
        QqShareListener {

        override fun onError(res: QqShareResponse) {
            // An error is answered and unregistered as a completed share is.
            onComplete(res)
        }
        override fun onComplete(res: QqShareResponse) {

            // SDK codes map to ResultCode by ordinal, so code 2 becomes paramsErr; a code with no
            // matching ordinal, such as 7, makes first throw and falls back to unKnow.
            val rCode = try {
                ResultCode.values().first { it.ordinal == res.code() }
            }catch(e:Throwable){
                ResultCode.unKnow

            }
            result.success(TalveRenResult(rCode, res.message()).toJson())
            // Unregistering after the answer drops TencentInstance's reference to this callback
            // and the result it holds.
            TencentInstance.removeCallback(this)
        }
    }
    override fun handleMethodCall(
        context: Context,
        call: MethodCall,
        result: MethodChannel.Result
    ) {
        if (call.method == "tencent:isInstalled") {
            result.success(TencentInstance.isSdkAvailable(context))
        } else if (call.method == "tencent:init") {
            // A missing key yields the empty default, and a null return is also turned into an
            // empty id below.
            val appId = ConfigHolder.store.get().getString("tencent/appId", "")
            TencentInstance.initTencent(context,appId ?: "")
            result.success(true)
        } else if (call.method == "tencent:circle_share") {
            // 执行分享
            val shareData = ShareData.parse(call.arguments as Map<String, Any>);
            // A null parse is reported as paramsErr with the "参数为空" message.
            if (shareData == null) {
                result.success(TalveRenResult(ResultCode.paramsErr, "参数为空").toJson());
            } else {
                startShare(shareData,ShareTarget.QZone.ordinal, result);
            }

        } else if (call.method =="tencent:chat_share") {
            // 执行分享
            val shareData = ShareData.parse(call.arguments as Map<String, Any>);
            if (shareData == null) {
                result.success(TalveRenResult(ResultCode.paramsErr, "参数为空").toJson());
            } else {
                startShare(shareData,ShareTarget.QChat.ordinal, result);
            }
        } else {
            result.notImplemented()
        }
    }

    fun startShare(talveRenData: ShareData, integer: Int?, result: MethodChannel.Result) {
        val shareMessage = talveRenData.toMessage()
        // first throws if integer is null or is not an ordinal; both callers pass an ordinal taken
        // from ShareTarget itself.
        val iShareTarget = ShareTarget.values().first { it.ordinal == integer }
        if (shareMessage == null || FlutterSharePlugin.currentActivity == null) {
            result.success(TalveRenResult(ResultCode.paramsErr, "参数异常").toJson());
            return
        }
        val cb = QqShareCallback(result)
        // Registered before share is called, so the callback is already in place when the SDK
        // reports back.
        TencentInstance.addCallback(cb);
        TencentInstance.share(FlutterSharePlugin.currentActivity!!,shareMessage!!,iShareTarget)
    }
}
