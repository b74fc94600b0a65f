/*
 * Answers three method-channel calls for the Xhs share SDK and replies through the given
 * MethodChannel.Result; any other method name gets notImplemented. red:init registers the app
 * asynchronously and replies from the register callback, red:isInstalled replies at once, and
 * red:share checks its arguments and SDK support before handing off to shareToRedBook. Share
 * outcomes, failures included, are sent through result.success as a ShareResult in JSON form,
 * while only a failed init uses result.error.
 */
package talveren

import android.content.Context
import android.util.Log
import com.xingin.xhssharesdk.XhsShareSdkTools
import com.xingin.xhssharesdk.callback.XhsShareCallback
import com.xingin.xhssharesdk.callback.XhsShareRegisterCallback
import com.xingin.xhssharesdk.core.XhsShareSdk
import com.xingin.xhssharesdk.model.config.XhsShareGlobalConfig
import com.xingin.xhssharesdk.model.sharedata.XhsImageInfo
import com.xingin.xhssharesdk.model.sharedata.XhsImageResourceBean
import com.xingin.xhssharesdk.model.sharedata.XhsNote
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import config.ConfigHolder
import java.io.File

object SharePlugin : ChannelHandler() {
    override fun onMethodCall(context: Context, call: MethodCall, result: MethodChannel.Result) {
        if (call.method == "red:init") {
            val appKey = ConfigHolder.getInstance().getString("redBook/android/appKey", "");
            // The key is read from ConfigHolder under redBook/android/appKey, and the elvis covers
            // a null return. Returning right after this call leaves result pending until onError
            // or onSuccess replies.
            XhsShareSdk.registerApp(
                context,
                appKey ?: "",
                XhsShareGlobalConfig().setEnableLog(true).setClearCacheWhenShareComplete(true),
                object : XhsShareRegisterCallback {
                    override fun onError(code: Int, msg: String?, e: Exception?) {
                        Log.i("XhsShare_Sdk", "init fail:${msg}")
                        result.error(code.toString(), msg ?: "", e?.message ?: "")
                    }

                    override fun onSuccess() {
                        Log.i("XhsShare_Sdk", "init success")
                        result.success(true)
                    }
                })
            return
        } else if (call.method == "red:share") {
            // An empty argument map makes parse return null, which is answered with
            // ShareCode.paramsErr rather than a channel error.
            var shareData = ShareData.parse(call.arguments as Map<String, Any>)
            if (shareData == null) {
                result.success(ShareResult(ShareCode.paramsErr, "参数为空").toJson())
                return;
            }
            val isSupportXhsCode = XhsShareSdkTools.isSupportShareNote(context);
            // Any nonzero checkResultCode is treated as an unsupported app version and reported
            // with ShareCode.notSupport.
            if (isSupportXhsCode.checkResultCode != 0) {
                result.success(ShareResult(ShareCode.notSupport, "小红书版本过低").toJson())
                return
            }

            shareToRedBook(shareData, 0, result)
            return
        } else if (call.method == "red:isInstalled") {
            result.success(
                isAppInstalled(
                    context
                )
            )
            return
        }
        result.notImplemented()
    }

    override fun isAppInstalled(context: Context): Boolean {
        return XhsShareSdkTools.isXhsInstalled(context)
    }

    /**
     * The note is shared from FlutterSharePlugin.currentActivity; with no activity the call
     * replies with ShareCode.unKnow at once and nothing is shared.
     */
    override fun shareToRedBook(talveRenData: ShareData, integer: Int?, result: MethodChannel.Result) {
        val activity = FlutterSharePlugin.currentActivity
        if (activity == null) {
            result.success(ShareResult(ShareCode.unKnow, "初始化失败").toJson())
            return;
        }

        var note = XhsNote()
        note.title = talveRenData.title ?: ""
        note.content = talveRenData.description ?: ""

        GlobalScope.launch(Dispatchers.Main) {
            val url = talveRenData.image
            var imageInfo: XhsImageInfo;
            // A non-blank image starting with http is handed to the SDK by URL, even when
            // imageData is also set. Otherwise the image goes through saveImageToTempFile, so
            // imageData or a path such as /sdcard/a.jpg ends up as a temp PNG; if that gives null,
            // the note is shared without imageInfo.
            if (url != null && url.isNotBlank() && url.startsWith("http")) {
                imageInfo = XhsImageInfo(
                    listOf(
                        XhsImageResourceBean.fromUrl(url)
                    )
                )
                note.imageInfo = imageInfo
            } else {
                talveRenData.saveImageToTempFile(activity)?.let {
                    imageInfo = XhsImageInfo(
                        listOf(
                            XhsImageResourceBean(
                                File(it)
                            )
                        )
                    )
                    note.imageInfo = imageInfo
                }
            }
            // The callback is set before shareNote starts, and each handler clears it after
            // replying, so a later share does not report into this call's result.
            XhsShareSdk.setShareCallback(object : XhsShareCallback {

                override fun onError(sessionId: String, code: Int, errorMessage: String, cause: Throwable?) {
                    Log.i(
                        "XhsShare_Sdk",
                        "share onError:$errorMessage  ${cause?.message}"
                    )
                    result.success(ShareResult(ShareCode.unKnow, errorMessage).toJson())
                    XhsShareSdk.setShareCallback(null)
                }

                // onError2 also carries a subCode, which is not passed on; both error paths report
                // ShareCode.unKnow with the SDK's message.
                override fun onError2(sessionId: String, code: Int, subCode: Int, errorMessage: String, cause: Throwable?) {
                    Log.i(
                        "XhsShare_Sdk",
                        "share onError2:$errorMessage  ${cause?.message}"
                    )
                    result.success(ShareResult(ShareCode.unKnow, errorMessage).toJson())
                    XhsShareSdk.setShareCallback(null)
                }

                override fun onSuccess(sessionId: String?) {
                    Log.i("XhsShare_Sdk", "share success")
                    result.success(ShareResult(ShareCode.ok, "").toJson())
                    XhsShareSdk.setShareCallback(null)
                }
            })
            XhsShareSdk.shareNote(activity, note)
        }
    }

}
