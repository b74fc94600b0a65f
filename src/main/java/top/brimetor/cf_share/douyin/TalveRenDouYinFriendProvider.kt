/*
 * Connects Flutter method-channel calls to the Douyin open SDK: it configures the SDK, reports
 * whether contact sharing is supported, and shares images or an HTML card. Share calls go through
 * share(). For image data, share() turns each image into a content URI that the listed Douyin
 * packages may read, then sends a contact or publish request. After a request is sent, share()
 * stores a listener in the shared callback field. onShareResponse and onContactResponse are called
 * from outside and forward the SDK response to that listener, which answers the Flutter result
 * once and clears itself. Only one pending share is tracked, so a later share replaces the earlier
 * listener.
 */
package top.brimetor.cf_share.douyin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import androidx.core.content.FileProvider
import com.bytedance.sdk.open.aweme.base.ImageObject
import com.bytedance.sdk.open.aweme.base.MediaContent
import com.bytedance.sdk.open.aweme.init.DouYinOpenSDKConfig
import com.bytedance.sdk.open.aweme.share.Share
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory
import com.bytedance.sdk.open.douyin.ShareToContact
import com.bytedance.sdk.open.douyin.model.ContactHtmlObject
import app.manifest.ManifestConfig
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import top.brimetor.cf_share.TalveRenResult
import top.brimetor.cf_share.TalveRenResultCode
import top.brimetor.cf_share.models.TalveRenData
import utils.ImageUtils

object TalveRenDouYinFriendProvider {
    /**
     * Listener for the most recent share request; null when none is pending. share() sets it after
     * sending a request, and the listener resets it to null after answering.
     */
    private var callback: ShareResponseListener? = null

    /**
     * Takes the text after the last '.' of the path as the extension: "/x/img.png" gives "png" and
     * passes, "/x/img." gives "" and throws. A path with no dot keeps the whole path as its last
     * segment and passes if it is not blank.
     */
    private fun getShareFileUri(context: Context, path: String): String {
        val fileNameSegments = path.split(".")
        if (fileNameSegments.isEmpty()) {
            throw IllegalArgumentException("读取拓展名错误")
        }
        // Trimming makes a path ending in ". " count as having an empty extension, so it throws
        // instead of passing.
        val fileExtensionName = fileNameSegments.last().trim()  // 必须去除空格后再检查
        if (fileExtensionName.isNotEmpty()) {
            // The sharedata folder is only ensured to exist; the URI below is still built from the
            // original file at path, not from a copy.
            val localFolder = File(context.getExternalFilesDir(null), "/sharedata")
            if (!localFolder.exists()) {
                localFolder.mkdir()
            }
            val sharedFile = File(path)
            return getFileUri(context, sharedFile)
        } else {
            throw IllegalArgumentException("无效的拓展名$fileExtensionName")
        }
    }

    fun handleMethodCall(context: Context, activity: Activity?, call: MethodCall, result: MethodChannel.Result) {
        // The client key comes from ManifestConfig and defaults to an empty string; the call
        // replies true without checking the built config.
        if (call.method == "douyin:init") {
            val clientKey =
                ManifestConfig.getInstance().getString("douyin/clientKey", "")

            DouYinOpenApiFactory.initConfig(DouYinOpenSDKConfig.Builder().clientKey(clientKey).context(context).build())
            result.success(true)
        } else if (call.method == "douyin:isInstalled") {
            result.success(isInstalled(activity))
        } else if (call.method == "douyin:friend_share") {
            // friend_share and circle_share differ only in the share type passed on, 0 or 1.
            // Arguments are parsed on the IO dispatcher, and the rest runs on Main.
            GlobalScope.launch( Dispatchers.Main) {
                val data = withContext(Dispatchers.IO) {
                    TalveRenData.fromMap(context, call.arguments as Map<String, Any>)
                }

                // When parsing yields null, the call answers paramsErr and no SDK request is made.
                if (data == null) {
                    result.success(TalveRenResult(TalveRenResultCode.paramsErr,"参数为空").toJson())
                    return@launch
                }

                share(activity,data,0,result)
            }
        }else if(call.method == "douyin:circle_share"){
            GlobalScope.launch( Dispatchers.Main) {
                val data = withContext(Dispatchers.IO) {
                    TalveRenData.fromMap(context, call.arguments as Map<String, Any>)
                }

                if (data == null) {
                    result.success(TalveRenResult(TalveRenResultCode.paramsErr,"参数为空").toJson())
                    return@launch
                }

                share(activity, data, 1, result)
            }
        }else {
            // Any other method name is reported as not implemented.
            result.notImplemented()
        }
    }

    /**
     * @return 是否安装了抖音
     */
    fun isInstalled(activity: Activity?): Boolean {
        // Returns the SDK's isAppSupportShareToContacts flag, so the result is false both when the
        // app is missing and when it cannot share to contacts; a null activity also gives false.
        activity?.let {
            val douYinOpenApi = DouYinOpenApiFactory.create(activity)
            // 直接检测抖音版本否支持分享至联系人即可  不需要检测是否安装了抖音

          return douYinOpenApi.isAppSupportShareToContacts
        }

        return false
    }

    /**
     * Does nothing when no share is pending.
     */
    fun onShareResponse(response: Share.Response) {
        callback?.onShareResponse(response)
    }

    fun onContactResponse(response: ShareToContact.Response) {
        callback?.onContactResponse(response)
    }

    /**
     * @param data   分享的数据
     * @param type   分享的类型,0 发给朋友,1 发布到动态
     * @param result  分享结果回调
     */
    private fun share(
        activity: Activity?,
        data: TalveRenData,
        type: Int?,
        result: MethodChannel.Result
    ) {
        // A null activity ends the call with paramsErr before any SDK call.
        if (activity == null) {
            result.success(TalveRenResult(TalveRenResultCode.paramsErr,"参数异常").toJson())
            return
        }

        // data.type 1 shares images and 2 shares an HTML card; any other value is answered with
        // notImplemented.
        if (data.type == 1) {

            // Bitmap decoding and saving run on Main; only the FileProvider URI step switches to
            // IO.
            GlobalScope.launch(Dispatchers.Main) {
                // 设置图片分享

                val imageUris = arrayListOf<String>()

                // Type 0 shares one image, resolved from imageUrl or imagePath. Each image is
                // decoded, saved again through ImageUtils, mapped back to a File and turned into a
                // content URI. If any of these steps returns null, that image is silently dropped.
                if (type==0) {
                    if (data.imageUrl != null || data.imagePath!=null) {
                        val imagePath =data.resolveImage(activity)
                        if(imagePath != null) {
                            val bitmap = BitmapFactory.decodeFile(imagePath)
                            val savedUri = ImageUtils.saveBitmap(activity,bitmap)
                            if(savedUri != null) {
                                val file = ImageUtils.uriToFile(activity,savedUri)
                                if(file != null){
                                    val realPath = withContext(Dispatchers.IO) {
                                        getShareFileUri(activity,file.path)
                                    }
                                    imageUris.add(realPath)
                                }
                            }
                        }
                    }
                } else if (type==1) {
                    // Type 1 runs the same decode, save and URI steps for every entry in
                    // imagePaths; entries that fail are skipped, and the rest are kept.
                    if (data.imagePaths != null) {
                        for(imagePath in data.imagePaths) {
                            val bitmap = BitmapFactory.decodeFile(imagePath)

                            val savedUri = ImageUtils.saveBitmap(activity,bitmap)
                            if(savedUri != null) {
                                val file = ImageUtils.uriToFile(activity,savedUri)
                                if(file != null){
                                    val realPath = withContext(Dispatchers.IO) {
                                        getShareFileUri(activity,file.path)
                                    }
                                    imageUris.add(realPath)
                                }
                            }
                        }
                    }
                }

                // For example, type 1 with three paths that all fail to resolve ends here with
                // paramsErr, and no SDK request is sent.
                if(imageUris.size == 0){
                    result.success(TalveRenResult(TalveRenResultCode.paramsErr,"参数异常，没有找到可分享的图片").toJson())
                    return@launch
                }

                val douyinOpenApi = DouYinOpenApiFactory.create(activity)

                val imageObject = ImageObject()


                // Type 0 sends a ShareToContact request, and type 1 sends a Share request. Both
                // carry the same list of URIs.
                if (type==0) {
                    val req = ShareToContact.Request()
                    imageObject.mImagePaths = imageUris
                    // 配置Media参数
                    val mediaContent = MediaContent()
                    mediaContent.mMediaObject = imageObject
                    req.mMediaContent = mediaContent
                    // The canonical name of DouYinEntryActivity is passed as the caller entry for
                    // the SDK's reply.
                    req.callerLocalEntry = DouYinEntryActivity::class.java.canonicalName
                    douyinOpenApi.shareToContacts(req)
                } else if (type==1){
                    val share = Share.Request()
                    // shareToPublish is set only when the installed app reports support for it;
                    // otherwise a plain share request is sent.
                    if (douyinOpenApi.isAppSupportShareToPublish) {
                        share.shareToPublish = true
                    }

                    // 设置调起宿主的地址
                    share.callerLocalEntry = DouYinEntryActivity::class.java.canonicalName
                    imageObject.mImagePaths = imageUris
                    // 配置Media参数
                    val mediaContent = MediaContent()
                    mediaContent.mMediaObject = imageObject
                    share.mMediaContent = mediaContent

                    douyinOpenApi.share(share)
                }

                // The listener is stored only after the request has been sent. A response with
                // errorCode 20000 is answered as ok. Any other code is answered as unKnow with
                // "code-<errorCode>:<errorMsg>", so errorCode 5 with errorMsg "x" gives
                // "code-5:x".
                callback = object : ShareResponseListener {
                    override fun onContactResponse(response: ShareToContact.Response) {
                        if(response.errorCode == 20000){
                            result.success(TalveRenResult(TalveRenResultCode.ok,"").toJson())
                        }else{
                            result.success(TalveRenResult(TalveRenResultCode.unKnow,"code-${response.errorCode}:${response.errorMsg}").toJson())
                        }
                        callback = null
                    }

                    override fun onShareResponse(response: Share.Response) {
                        if(response.errorCode == 20000){
                            result.success(TalveRenResult(TalveRenResultCode.ok,"").toJson())
                        }else{
                            result.success(TalveRenResult(TalveRenResultCode.unKnow,"code-${response.errorCode}:${response.errorMsg}").toJson())
                        }
                        callback = null
                    }
                }

            }
        } else if (data.type == 2) {
            // The HTML card always goes to contacts, whatever the type argument is. A null html,
            // description or title becomes an empty string.
            val douyinOpenApi = DouYinOpenApiFactory.create(activity)

            // 创建初始化HTML对象:ContactHtmlObject
            val contactHtmlObject = ContactHtmlObject()
            contactHtmlObject.setHtml(data.html ?: "")

            // 创建描述信息
            contactHtmlObject.setDiscription(data.description ?: "")

            // 创建标题
            contactHtmlObject.setTitle(data.title ?: "")

            // 创建请求对象
            val contactRequest = ShareToContact.Request()
            contactRequest.htmlObject = contactHtmlObject
            contactRequest.callerLocalEntry = DouYinEntryActivity::class.java.canonicalName
            douyinOpenApi.shareToContacts(contactRequest)

            // Unlike the image branch, this listener is set right away rather than inside a
            // coroutine.
            callback = object : ShareResponseListener {
                override fun onContactResponse(response: ShareToContact.Response) {
                    if(response.errorCode == 20000){
                        result.success(TalveRenResult(TalveRenResultCode.ok,"").toJson())
                    }else{
                        result.success(TalveRenResult(TalveRenResultCode.unKnow,"code-${response.errorCode}:${response.errorMsg}").toJson())
                    }
                    callback = null
                }

                // A Share.Response that arrives here is ignored: the result stays unanswered and
                // callback stays set.
                override fun onShareResponse(response: Share.Response) {

                }
            }
        } else {
            // Reached for a data.type other than 1 or 2.
            result.notImplemented()
        }

    }

    // 通过 FileProvider 生成文件 Uri,并授予抖音相关包读取权限
    private fun getFileUri(context: Context?, file: File): String {
        // The authority is the package name plus ".fileprovider", so it must match a FileProvider
        // entry in the manifest, and the file must lie under that provider's configured paths or
        // getUriForFile throws. A null context returns an empty string.
        context?.let {
            val uri = FileProvider.getUriForFile(
                context,
                context.packageName + ".fileprovider",
                file
            )
            // Read permission on the URI is granted to each of three package names so that any of
            // those apps can open the shared file.
            context.grantUriPermission("com.ss.android.ugc.aweme", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            context.grantUriPermission("com.ss.android.ugc.aweme.lite", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            context.grantUriPermission("com.ss.android.ugc.live", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            return uri.toString()
        }

        return ""
    }
}
