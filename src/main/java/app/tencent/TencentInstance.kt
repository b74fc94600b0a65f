/*
 * Holds the single SDK instance and drives login and sharing through it, reporting every result to
 * the callbacks list. login and share each create a listener and store it as the pending login or
 * share listener. handleActivityResult routes matching request codes to that listener and clears
 * it, and cancelPending cancels and clears whatever is still pending. initTencent must run first;
 * otherwise isSdkAvailable makes login and share fail at once.
 */
package app.tencent

import com.tencent.tauth.Tencent
import com.tencent.tauth.IUiListener
import logging.Logger
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import callback.QqShareListener
import top.brimetor.cf_tencent.model.CFTencentShareData
import media.QqShareResponse
import scope.AppScope
import scope.MainDispatcher
import kotlinx.coroutines.launch

internal object TencentInstance {
    // 腾讯QQ SDK实例
    var tencent: Tencent? = null
        /**
         * Only initTencent assigns this, and only while it is still null.
         */
        private set


    // 分享和授权回调监听器
    val callbacks:MutableList<QqShareListener> = mutableListOf()
    /**
     * Holds at most one share listener and one login listener; a new request overwrites the stored
     * one.
     */
    private var shareListener: ShareListener? = null
    private var pendingListener: IUiListener? = null
    /**
     * Each listener is cleared after its onCancel, so a second call does nothing. A pending login
     * reaches the callbacks as an auth cancel through AuthListener, and a started share is
     * reported as complete.
     */
    fun cancelPending(){
        pendingListener?.let {
            it.onCancel()
            pendingListener = null
        }
        shareListener?.let {
            it.onCancel()
            shareListener = null
        }
    }

    fun addCallback(callback: QqShareListener) {
        callbacks.add(callback)
    }

    fun removeCallback(callback: QqShareListener) {
        callbacks.remove(callback)
    }

   /**
    * Type 1 adds the local image path when one is found and always sets req_type 5. Type 2 builds
    * a link share whose title falls back to the app name and whose target falls back to a fixed
    * default URL. Any other type leaves the bundle empty, which share reports as an error.
    */
   private suspend fun qchatShareBuild(activity: Activity,bundle: Bundle,data: CFTencentShareData){
       if(data.type!=1){
           if(data.type==2){
               if(data.title.isNullOrBlank()){
                   // The fallback title is written back into data, so the caller's object keeps
                   // the app name.
                   data.title = appName(activity)
               }
               bundle.apply {
                   putInt("req_type", 1)
                   putString("title", data.title)
                   putString("targetUrl", data.webUrl ?: "https://www.share-default.example")
                   putString("summary", data.description)
                   data.getThumbPath(activity)?.let { putString("imageLocalUrl", it) }

               }
           }
           return
       }
       data.getImagePath(activity)?.let {
           bundle.putString("imageLocalUrl", it)
       }
       bundle.putInt("req_type", 5)
   }
    /**
     * Types 0 and 1 become an image share with a one-element image list, req_type 3 and the app
     * name as summary. Type 2 becomes a link share with the same title and URL fallbacks as the
     * chat variant but without req_type. Other types leave the bundle empty.
     */
    private suspend fun qzoneShareBuild(activity: Activity,bundle: Bundle,data: CFTencentShareData){
        if(data.type==0 || data.type==1){
            data.getImagePath(activity)?.let { localPath ->
                // 构建图片URL列表，只包含一张图片
                val imageUrls: ArrayList<String> = arrayListOf()
                imageUrls.add(localPath)
                bundle.putStringArrayList("imageUrl", imageUrls)
            }
            bundle.putInt(
                "req_type",
                3
            )
            bundle.putString(
                "summary",
                appName(activity)
            )
            return
        }
        if(data.type!=2){
            return
        }
        if(data.title.isNullOrBlank()){
            data.title = appName(activity)
        }
        bundle.apply {
            putString("title",data.title)
            putString("targetUrl", data.webUrl ?: "https://www.share-default.example")
            putString("summary", data.description)
            data.getThumbPath(activity)?.let { putString("imageLocalUrl", it) }

        }
    }

    /**
     * 发起qq授权登录
     */
    fun login(activity: Activity) {
        Logger.instance().info("cf_tencent","开始授权登录qq，auth")
        val authListener=AuthListener()
        // Without a ready SDK the callbacks are told of the failure directly, and nothing is
        // stored as pending.
        if(!isSdkAvailable(activity)||tencent==null){
            for (handler in callbacks.toList()) {
                handler.onAuthResult(QqShareResponse.error(message = "授权失败x"))
            }
            return
        }
        val loginListener = LoginListener(authListener,activity)
        // Return codes 0 and 1 count as started. Any other value, including the -1 used when the
        // instance is missing, reports failure through AuthListener and leaves nothing pending.
        val code = tencent?.login(activity, "all", loginListener) ?: -1
        if (code != 0 && code != 1) {
            authListener.onError(null)
        }else{
            pendingListener = loginListener
        }
    }

    fun share(activity: Activity, data: CFTencentShareData,sharePlatform: ShareTarget) {
        Logger.instance().info("cf_tencent","发起qq分享")
        // The work runs in a coroutine on the main dispatcher, so share returns before any check
        // is made and every outcome arrives through the callbacks.
        AppScope.get().launch(MainDispatcher.get()) {
            val listener=ShareListener()
                // Each precondition failure calls listener.onError(null), so callbacks receive the
                // default share failure message.
                if (!isSdkAvailable(activity) || tencent == null) {
                    listener.onError(null)
                    return@launch
                } else {
                    //判断是否安装QQ或QQ空间
                    if (sharePlatform == ShareTarget.QChat) {
                        if (!Tencent.isQQInstalled(activity)) {
                            listener.onError(null)
                            return@launch
                        }
                    } else if (sharePlatform == ShareTarget.QZone) {
                        if (!Tencent.isQZoneInstalled(activity)) {
                            listener.onError(null)
                            return@launch
                        }
                    }
                }
                val bundle = Bundle()
                if (sharePlatform == ShareTarget.QZone) {
                   qzoneShareBuild(activity,bundle,data)
                } else {
                    qchatShareBuild(activity,bundle,data)
                }
                // 检查Bundle是否有效
                if (bundle.isEmpty) {
                    listener.onError(null)
                    return@launch
                }
                // Stored before the SDK call so that handleActivityResult can route the result to
                // this listener.
                shareListener = listener
                if (sharePlatform == ShareTarget.QZone) {
                    // Example: a QZone share with type 2 goes to publishToQzone, while types 0 and
                    // 1 go to shareToQzone.
                    if(data.type==2){
                        tencent!!.publishToQzone(activity,bundle,listener)
                    }else{
                        tencent!!.shareToQzone(activity, bundle, listener)
                    }
                    listener.started=true
                } else if (sharePlatform == ShareTarget.QChat) {
                    tencent!!.shareToQQ(activity, bundle, listener)
                    listener.started=true
                }else{
                    shareListener?.onCancel()
                    shareListener = null
                }
        }
    }
    /**
     * For login codes the pending login listener receives the data, is cleared, and the SDK's
     * handled flag is returned; share codes do the same with the share listener. With no stored
     * listener, or any other code, the method returns false.
     */
    fun handleActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ): Boolean{
        // 授权登录回调
        if (requestCode == 11101 || requestCode == 10102) {
            pendingListener?.let {
                val result = Tencent.onActivityResultData(requestCode, resultCode, data, it)
                pendingListener=null
                return result
            }
        // 分享回调
        } else if (requestCode == 10103 || requestCode == 10104) {
            shareListener?.let {
                val result = Tencent.onActivityResultData(requestCode, resultCode, data, it)
                shareListener = null
                return result
            }
        }
        return false
    }
    /**
     * 初始化腾讯QQ SDK
     * @param context Android上下文
     * @param appId 腾讯QQ开放平台申请的应用ID
     */
    fun initTencent(context: Context,appId:String) {
        Logger.instance().info("cf_tencent","initTencent :$appId")
        // A second call is ignored, even with another appId. Otherwise the instance is created
        // with a file provider authority derived from the package name, so com.example.app gives
        // com.example.app.fileprovider.
        if (tencent != null) {
            return
        }
        // 设置腾讯SDK权限标志为true
        Tencent.setIsPermissionGranted(true)

        // 创建并初始化腾讯Tencent实例
        tencent = Tencent.createInstance(appId, context, "${context.packageName}.fileprovider")
    }

    /**
     * 检查腾讯QQ SDK是否可用
     * @param context Android上下文
     * @return SDK实例存在且就绪时返回true，否则返回false
     */
    fun isQQInstalled(context: Context): Boolean = Tencent.isQQInstalled(context)

    /**
     * Used as the fallback title and as the summary of a QZone image share.
     */
    private fun appName(context: Context): String = context.applicationInfo.loadLabel(context.packageManager).toString()

    /**
     * False when initTencent has not run; otherwise the SDK instance's isReady decides.
     */
    fun isSdkAvailable(context: Context): Boolean {
        return tencent?.isReady(context)?:false
    }

}
