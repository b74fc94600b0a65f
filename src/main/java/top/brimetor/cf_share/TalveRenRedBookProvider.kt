/*
 * Routes Flutter method-channel calls to the share SDK. red:init registers the app with an appKey
 * read from manifest config, and red:isInstalled answers with a Boolean. red:share parses the
 * arguments, checks that sharing is supported, then builds and sends a note. Any other method name
 * gets notImplemented. Share failures found here are answered at once as TalveRenResult JSON,
 * while the final outcome arrives later through ShareCallback.
 */
package top.brimetor.cf_share

import android.app.Activity
import android.content.Context
import app.manifest.ManifestConfig
import com.xingin.xhssharesdk.XhsShareSdkTools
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
import kotlinx.coroutines.withContext
import top.brimetor.cf_share.models.TalveRenData

object TalveRenRedBookProvider {

    fun handleMethodCall(context: Context, activity: Activity?, call: MethodCall, result: MethodChannel.Result) {

        if (call.method == "red:init") {
            // A missing key becomes an empty string, so registerApp still runs; this branch sends
            // no reply itself and hands result to RegisterCallback.
            val appKey =
                ManifestConfig.getInstance().getString("redBook/android/appKey", "")
                    ?: ""

            // 注册
            XhsShareSdk.registerApp(
                context,
                appKey,
                XhsShareGlobalConfig()
                    .setEnableLog(true)
                    .setClearCacheWhenShareComplete(true)
                    .setFileProviderAuthority("${context.packageName}.fileprovider")
                , RegisterCallback(result)
            )
        } else if (call.method == "red:share") {

            // Runs on the main dispatcher, and only argument parsing moves to the IO dispatcher.
            GlobalScope.launch(Dispatchers.Main) {
                // 在 IO 线程解析参数
                val data = withContext(Dispatchers.IO) {
                    TalveRenData.parse(context, call.arguments as Map<String, Any>)
                }

                // A null parse is answered with paramsErr, and no share is attempted.
                if (data == null) {
                    result.success(
                        TalveRenResult(TalveRenResultCode.paramsErr, "参数为空").toJson()
                    )
                    return@launch
                }

                // 是否支持分享
                val shareSupport = XhsShareSdkTools.isSupportShareNote(context)

                // Any nonzero check code is reported as notSupport.
                if (shareSupport.checkResultCode != 0) {
                    result.success(TalveRenResult(TalveRenResultCode.notSupport, "小红书版本过低").toJson())
                    return@launch
                }

                share(activity, data, 0, result)

            }


        } else if (call.method == "red:isInstalled") {
            result.success(isInstalled(context))
        } else {
            result.notImplemented()
        }

    }

    fun isInstalled(context: Context): Boolean {
        return XhsShareSdkTools.isXhsInstalled(context)
    }

    private fun share(
        activity: Activity?,
        data: TalveRenData,
        platformOrdinal: Int?,
        result: MethodChannel.Result
    ) {
        // shareNote needs an activity, so a null one ends the call with unKnow.
        if (activity == null) {
            // 初始化失败
            result.success(TalveRenResult(TalveRenResultCode.unKnow, "初始化失败").toJson())
            return
        }


        val note = XhsNote()

        note.title = data.title ?: ""
        note.content = data.content ?: ""


        // The callback holding this call's result is set before shareNote, so the SDK's later
        // reply answers this call.
        GlobalScope.launch(Dispatchers.Main) {
            val imageList = mutableListOf<XhsImageResourceBean>()

            // A non-blank imageUrl wins, and imageList is read only otherwise, so setting both
            // yields one image and setting neither leaves the list empty.
            if (data.imageUrl != null && !data.imageUrl.isNullOrBlank()) {
                imageList.add(XhsImageResourceBean.fromUrl(data.imageUrl))
            } else if (data.imageList != null) {
                for (image in data.imageList) {
                    imageList.add(XhsImageResourceBean.fromUrl(image))
                }
            }

            note.imageInfo = XhsImageInfo(imageList.toList())

            // 注册回调
            XhsShareSdk.setShareCallback(ShareCallback(result))

            // 分享图文
            XhsShareSdk.shareNote(activity, note)

        }

    }
}
