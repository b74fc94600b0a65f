/*
 * Holds one WeChat IWXAPI. The API is registered on init, or on the first send when nothing is
 * registered yet. Pay, share and mini program requests go through send, which first checks that
 * WeChat is installed. A request that is not sent is reported to that kind's listeners as a
 * failure. WeChat's answers come back through handleIntent into the handler. deliver then maps pay
 * responses to 0, -1 or -2 and share responses to TalveRenResultCode ordinals before telling the
 * listeners. Listener lists change only under @Synchronized and are read through copies.
 */
package top.brimetor.cf_wechat

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import app.meta.ManifestReader
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import listener.ShareListener
import org.json.JSONObject
import top.brimetor.cf_share.TalveRenResultCode
import top.brimetor.cf_wechat.model.ShareData
import top.brimetor.cf_wechat.model.ShareMessage
import wechatcallback.PayListener

/**
 * The one WeChat hub, over the WeChat open SDK: registers the app, sends shares, payments and mini program
 * launches, and hands WeChat's answers (through the app's wxapi entry activities) to its listeners. The first
 * request registers the app when nothing has yet. A request that can't be sent is answered to the listeners as a
 * failure.
 */
object WechatInstance {
    /**
     * api is null until the first registration. A later registerApp replaces it.
     */
    private var api: IWXAPI? = null
    private val payListeners = mutableListOf<PayListener>()
    private val shareListeners = mutableListOf<ShareListener>()

    private val handler = object : IWXAPIEventHandler {
        override fun onReq(req: BaseReq?) {}

        override fun onResp(resp: BaseResp?) {
            if (resp != null) deliver(resp)
        }
    }

    fun init(context: Context, appId: String) = registerApp(context, appId)

    fun registerApp(context: Context, appId: String) {
        // The application context lets the SDK hold no Activity. true turns on the SDK's signature
        // check.
        api = WXAPIFactory.createWXAPI(context.applicationContext, appId, true).also { it.registerApp(appId) }
    }

    fun isInstalled(context: Context): Boolean = isWechatInstalled(context)

    fun isWechatInstalled(context: Context): Boolean = try {
        // getPackageInfo throws when the package is absent, and any exception counts as "not
        // installed".
        context.packageManager.getPackageInfo("com.tencent.mm", 0)
        true
    } catch (e: Exception) {
        false
    }

    @Synchronized
    fun addListener(listener: PayListener) {
        // Adding a listener that is already present does nothing, so it never receives an answer
        // twice.
        if (listener !in payListeners) payListeners.add(listener)
    }

    @Synchronized
    fun addListener(listener: ShareListener) {
        if (listener !in shareListeners) shareListeners.add(listener)
    }

    @Synchronized
    fun removeListener(listener: ShareListener) {
        shareListeners.remove(listener)
    }

    /** Hands an entry activity's intent (WeChat's answer) to the SDK, which calls back here. */
    fun handleIntent(intent: Intent) {
        // When no API has been registered yet, the answer is dropped.
        api?.handleIntent(intent, handler)
    }

    fun pay(context: Context, json: String) {
        // Malformed JSON throws here, before anything is sent or reported. Missing keys become ""
        // through optString, except package, which defaults to "Sign=WXPay".
        val order = JSONObject(json)
        val req = PayReq().apply {
            appId = order.optString("appid")
            partnerId = order.optString("partnerid")
            prepayId = order.optString("prepayid")
            packageValue = order.optString("package", "Sign=WXPay")
            nonceStr = order.optString("noncestr")
            timeStamp = order.optString("timestamp")
            sign = order.optString("sign")
        }
        if (!send(context, req)) {
            // The -2 used for a send that could not be made is the same code deliver uses for
            // WeChat errors.
            payListeners.toList().forEach { it.onPayCallback(ShareMessage.create(-2, "微信未安装或请求未发出")) }
        }
    }

    fun openMiniProgram(context: Context, userName: String, path: String): Boolean {
        val req = WXLaunchMiniProgram.Req().apply {
            this.userName = userName
            this.path = path
            // Mini program launches always target the release build. share can target the test
            // build instead.
            miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        }
        return send(context, req)
    }

    fun share(activity: Activity, data: ShareData, platform: SharePlatform) {
        MainScope().launch {
            val message = WXMediaMessage().apply {
                title = data.title
                description = data.description
                // 1 is an image, 2 a web page and 3 a mini program. Any other type, including -1,
                // is sent as plain text.
                mediaObject = when (data.type) {
                    1 -> WXImageObject(data.loadImage())
                    2 -> WXWebpageObject(data.webUrl)
                    3 -> WXMiniProgramObject().apply {
                        webpageUrl = data.webUrl
                        userName = data.wxMiniId
                        path = data.wxMiniPath
                        miniprogramType = if (data.isMiniTest) WXMiniProgramObject.MINIPROGRAM_TYPE_TEST else WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE
                    }
                    else -> WXTextObject(data.text)
                }
                // The thumbnail is sent as JPEG at quality 80.
                data.getThumbImage()?.let { thumb ->
                    thumbData = ByteArrayOutputStream().also { thumb.compress(android.graphics.Bitmap.CompressFormat.JPEG, 80, it) }.toByteArray()
                }
            }
            val req = SendMessageToWX.Req().apply {
                // The millisecond timestamp keeps the transaction ids of successive shares apart.
                transaction = "share${System.currentTimeMillis()}"
                this.message = message
                scene = if (platform == SharePlatform.WechatCircle) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
            }
            if (!send(activity, req)) {
                // notInstall's ordinal, 1, is reported whether WeChat is missing or sendReq
                // returned false.
                shareListeners.toList().forEach { it.onResult(ShareMessage.create(TalveRenResultCode.notInstall.ordinal, "微信未安装或请求未发出")) }
            }
        }
    }

    /**
     * The install check comes first, so when WeChat is absent no API is created or registered.
     */
    private fun send(context: Context, req: BaseReq): Boolean = isWechatInstalled(context) && api(context)?.sendReq(req) == true

    /** The SDK, registered with the app's WeChat app id from the config when no registration exists yet. */
    private fun api(context: Context): IWXAPI? {
        // The fallback app id comes from ManifestReader's "wechat"/"appId" metadata.
        if (api == null) registerApp(context, ManifestReader.readMeta("wechat", "appId", context))
        return api
    }

    private fun deliver(resp: BaseResp) {
        // Only pay and send-message responses reach listeners. Other responses, such as a mini
        // program launch, are ignored.
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            val type = when (resp.errCode) {
                BaseResp.ErrCode.ERR_OK -> 0
                BaseResp.ErrCode.ERR_USER_CANCEL -> -1
                else -> -2
            }
            val message = ShareMessage.create(type, resp.errStr ?: "")
            payListeners.toList().forEach { it.onPayCallback(message) }
        } else if (resp.type == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            // Every non-OK result, including a user cancel, becomes unKnow (ordinal 4).
            val code = if (resp.errCode == BaseResp.ErrCode.ERR_OK) TalveRenResultCode.ok else TalveRenResultCode.unKnow
            // The SDK's errStr is used whenever it is present. Only when it is null does a cancel
            // get the fixed cancel text, and any other result get "".
            val message = ShareMessage.create(code.ordinal, resp.errStr ?: if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) "取消分享" else "")
            shareListeners.toList().forEach { it.onResult(message) }
        }
    }
}
