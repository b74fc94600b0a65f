/*
 * Connects Flutter method-channel calls to the Douyin open SDK's share-to-contacts feature.
 * handleMethodCall dispatches the init, install-check and share calls. share builds either an
 * image request (type 1) or an HTML link request (type 2), sends it, and stores a callback in
 * resultListener. The SDK's reply later reaches onShareResponse, which forwards it to that stored
 * callback. The callback answers the Flutter result once and then clears resultListener, and
 * because only one pending share is tracked, a newer share replaces an older listener.
 */
package share.douyin

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.core.content.FileProvider
import talveren.ChannelHandler
import talveren.FlutterSharePlugin
import talveren.ResultCode
import talveren.ShareData
import talveren.ShareResult
import config.ConfigHolder
import com.bytedance.sdk.open.aweme.base.ImageObject
import com.bytedance.sdk.open.aweme.base.MediaContent
import com.bytedance.sdk.open.aweme.init.DouYinOpenSDKConfig
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory
import com.bytedance.sdk.open.douyin.ShareToContact
import com.bytedance.sdk.open.douyin.model.ContactHtmlObject
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import top.brimetor.cf_share.douyin.DouYinEntryActivity
import utils.ImageUtils
import java.io.File

object TalveRenDouYinFriendProvider : ChannelHandler() {
    /**
     * Turns an SDK response into ShareResult JSON for Flutter. Only errorCode 20000 gives
     * ResultCode.ok with an empty message. Any other code gives ResultCode.unKnow, so errorCode 7
     * with errorMsg "x" becomes "code-7:x".
     */
    class ImageShareCallback(private val result: MethodChannel.Result) : ShareResultListener {
        override fun onShareResult(response: ShareToContact.Response) {
            if (response.errorCode == 20000) {
                result.success(ShareResult(ResultCode.ok, "").toJson())
            } else {
                result.success(
                    ShareResult(
                        ResultCode.unKnow,
                        "code-${response.errorCode}:${response.errorMsg}"
                    ).toJson()
                )
            }
            // Clearing the shared field turns any later response into a no-op in onShareResponse.
            resultListener = null
        }
    }

    /**
     * Uses the same mapping as ImageShareCallback, and is registered for link (type 2) shares.
     */
    class ContactShareCallback(private val result: MethodChannel.Result) : ShareResultListener {
        override fun onShareResult(response: ShareToContact.Response) {
            if (response.errorCode == 20000) {
                result.success(ShareResult(ResultCode.ok, "").toJson())
            } else {
                result.success(
                    ShareResult(
                        ResultCode.unKnow,
                        "code-${response.errorCode}:${response.errorMsg}"
                    ).toJson()
                )
            }
            resultListener = null
        }
    }

    /**
     * Holds the callback of the most recent share. share sets it, onShareResponse reads it, and
     * the callback resets it to null after replying.
     */
    private var resultListener: ShareResultListener? = null

    override fun handleMethodCall(
        context: Context,
        call: MethodCall,
        result: MethodChannel.Result
    ) {
        // Methods are matched by exact name, and any other name falls through to notImplemented.
        if (call.method == "douyin:init") {
            // 读取数据
            val clientKey = ConfigHolder.shareConfig.getString("douyin/clientKey", "")
            // 注册
            DouYinOpenApiFactory.initConfig(DouYinOpenSDKConfig.Builder().clientKey(clientKey).context(context).build())
            // Replies true as soon as initConfig returns, without checking the clientKey first.
            result.success(true)
        } else if (call.method == "douyin:isInstalled") {
            // The context argument plays no part in the check, which relies on the current
            // activity.
            result.success(isDouYinInstalled(context = context))
        } else if (call.method == "douyin:share") {
            // A null from ShareData.fromMap ends the call with paramsErr. The cast throws if the
            // arguments are null or not a map.
            val shareData: ShareData =
                ShareData.fromMap(call.arguments as Map<String, Any>) ?: kotlin.run {
                    result.success(
                        ShareResult(
                            ResultCode.paramsErr,
                            "参数为空"
                        ).toJson()
                    )
                    return
                }
            // The share outcome reaches result later, either from the share callback or from the
            // early error branches in share.
            share(shareData, 0, result)
        } else {
            result.notImplemented()
        }
    }

    /**
     * Requires the last dot-separated part of path to be non-blank, so "a/b.png" passes and "a/b."
     * throws. A path with no dot passes, because the whole path becomes the last part. The method
     * then makes sure the sharedata folder exists and converts path to a content URI.
     */
    private fun buildShareUri(context: Context, path: String): String {
        val fileNameStrings = path.split('.')
        if (fileNameStrings.isEmpty()) {
            throw IllegalArgumentException("读取拓展名错误")
        }
        val extension = fileNameStrings.last().trim()
        if (extension.isEmpty()) {
            throw IllegalArgumentException("无效的拓展名$extension")
        }
        val directory = File(context.getExternalFilesDir(null), "/sharedata")
        if (!directory.exists()) {
            directory.mkdir()
        }

        return toFileUri(context, File(path))
    }

    //将File 转为 content uri
    private fun toFileUri(context: Context?, file: File): String {
        // Builds a FileProvider URI under "<packageName>.fileprovider", which getUriForFile
        // accepts only if the app declares a matching provider. Read access is then granted to
        // three fixed package names so they can open the file. With a null context no URI is
        // built.
        var shareUri: Uri? = null
        context?.apply {
            val authority = "${context.packageName}.fileprovider"
            shareUri = FileProvider.getUriForFile(
                context,
                authority,
                file
            )
            context.grantUriPermission(
                "com.ss.android.ugc.aweme",
                shareUri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
            context.grantUriPermission(
                "com.ss.android.ugc.aweme.lite",
                shareUri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
            context.grantUriPermission(
                "com.ss.android.ugc.live",
                shareUri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )

        }
        // Returns an empty string when no URI was built.
        return shareUri?.toString() ?: ""
    }


    /**
     * Reports false when there is no current activity. Otherwise it returns the SDK's
     * isAppSupportShareToContacts value rather than a plain install check.
     */
    override fun isDouYinInstalled(context: Context): Boolean {
        FlutterSharePlugin.currentActivity?.also {
            return DouYinOpenApiFactory.create(it).isAppSupportShareToContacts
        }
        return false
    }

    /**
     * Does nothing when no share is pending or the callback has already replied.
     */
    fun onShareResponse(response: ShareToContact.Response) {
        resultListener?.onShareResult(response)
    }

    override fun share(
        talveRenData: ShareData,
        option: Int?,
        result: MethodChannel.Result
    ) {
        // Neither share type can start without an activity, so the call fails early with
        // paramsErr.
        if (FlutterSharePlugin.currentActivity == null) {
            result.success(ShareResult(ResultCode.paramsErr, "参数异常").toJson())
            return
        }
        if (talveRenData.type == 1) {
            val uris: ArrayList<String> = ArrayList()
            // Runs on the main thread, and only the URI building moves to Dispatchers.IO.
            GlobalScope.launch(Dispatchers.Main) {
                // 读取data
                if (talveRenData.imageData != null || talveRenData.image != null) {
                    FlutterSharePlugin.currentActivity?.also { activity ->
                        val saveImagePath =
                            talveRenData.saveImageToTempFile(activity)
                        if (saveImagePath != null) {
                            val bitmap =
                                BitmapFactory.decodeFile(saveImagePath)
                            // The decoded bitmap is saved again through ImageUtils and resolved
                            // back to a File, and that file is shared instead of the temp file.
                            val uri = ImageUtils.saveBitmap(activity, bitmap)
                            if (uri != null) {
                                val file = ImageUtils.uriToFile(activity, uri)
                                if (file != null) {
                                    val path = withContext(Dispatchers.IO) {
                                        buildShareUri(activity, file.path)
                                    }
                                    uris.add(path)
                                }
                            }
                        }
                    }
                }
                // Only one add exists above, so uris holds zero or one entry. Zero means some step
                // failed.
                if (uris.size == 0) {
                    result.success(
                        ShareResult(
                            ResultCode.paramsErr,
                            "参数异常，没有找到可分享的图片"
                        ).toJson()
                    )
                    return@launch
                }
                // The activity is read again because the coroutine suspended in withContext.
                val currentActivity = FlutterSharePlugin.currentActivity!!
                val dyOpenApi = DouYinOpenApiFactory.create(currentActivity)
                val imageObj = ImageObject()

                // These entries are content URI strings from toFileUri, not file-system paths.
                imageObj.mImagePaths = uris

                val mediaContent = MediaContent()
                mediaContent.mMediaObject = imageObj

                val request = ShareToContact.Request()
                request.mMediaContent = mediaContent
                request.callerLocalEntry = DouYinEntryActivity::class.java.canonicalName

                dyOpenApi.shareToContacts(request)
                // Replaces any earlier pending listener. The Flutter result is answered only when
                // onShareResponse runs.
                resultListener = ImageShareCallback(result)
            }
        } else if (talveRenData.type == 2) {
            // The type 2 branch runs synchronously on the calling thread. A null webUrl,
            // description or title is sent as an empty string.
            val currentActivity = FlutterSharePlugin.currentActivity!!
            val dyOpenApi = DouYinOpenApiFactory.create(currentActivity)
            val webObj = ContactHtmlObject()

            webObj.setHtml(talveRenData.webUrl ?: "")
            webObj.setDiscription(talveRenData.description ?: "")
            webObj.setTitle(talveRenData.title ?: "")

            val request = ShareToContact.Request()
            request.htmlObject = webObj
            request.callerLocalEntry = DouYinEntryActivity::class.java.canonicalName

            dyOpenApi.shareToContacts(request)
            resultListener = ContactShareCallback(result)
        } else {
            // Any type other than 1 or 2 is answered with notImplemented.
            result.notImplemented()
        }
    }
}
