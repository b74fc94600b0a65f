/*
 * Handles Flutter method-channel calls for QQ: an install check, SDK setup from manifest config,
 * and two share calls that differ only in their target. Share calls build TalveRenData from the
 * call arguments on the IO dispatcher, then return to the main thread to either reply with a
 * parameter error or pass the data to the SDK. Share outcomes arrive later through a listener
 * created for each call and registered on TencentInstance, which replies to that call and then
 * unregisters itself.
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

import app.tencent.ShareTarget
import app.tencent.TencentInstance
import callback.QqShareListener
import media.QqShareResponse

import top.brimetor.cf_share.models.TalveRenData

/**
 * 分享-腾讯提供者
 */
object TalveRenTencentProvider {

    /**
     * Picks a branch by exact method name; any other name is answered with notImplemented, which
     * the Dart side sees as a missing plugin method.
     */
    fun handleMethodCall(
        context: Context,
        activity: Activity?,
        call: MethodCall,
        result: MethodChannel.Result
    ) {
        if (call.method == "tencent:isInstalled") {
            result.success(TencentInstance.isQQInstalled(context))
        } else if (call.method == "tencent:init") {
            val info = ManifestConfig.getInstance()
            val appId = info.getString("tencent/appId", "")
            // A missing app id is turned from null into an empty string, so initTencent always
            // gets a non-null String.
            TencentInstance.initTencent(context, appId ?: "")
            result.success(true)
        } else if (call.method == "tencent:circle_share") {
            // The reply is sent from the main dispatcher because a Flutter Result must be answered
            // on the platform thread.
            GlobalScope.launch(Dispatchers.Main) {
                val data = withContext(Dispatchers.IO) {
                    return@withContext TalveRenData.fromMap(
                        context,
                        call.arguments as Map<String, Any>,
                    )
                }
                // A null from fromMap ends the coroutine with a paramsErr reply, and the SDK is
                // never called.
                if (null == data) {
                    result.success(
                        TalveRenResult(
                            code = TalveRenResultCode.paramsErr,
                            msg = "参数为空"
                        ).toJson()
                    )
                    return@launch
                } else {
                    // The target is passed as an ordinal, and shareToPlatform turns it back into
                    // the ShareTarget.
                    shareToPlatform(activity, data, ShareTarget.QZone.ordinal, result)
                }
            }
        } else if (call.method == "tencent:chat_share") {
            GlobalScope.launch(Dispatchers.Main) {
                val data = withContext(Dispatchers.IO) {
                    return@withContext TalveRenData.fromMap(
                        context,
                        call.arguments as Map<String, Any>,
                    )
                }
                if (null == data) {
                    result.success(
                        TalveRenResult(
                            code = TalveRenResultCode.paramsErr,
                            msg = "参数为空"
                        ).toJson()
                    )
                    return@launch
                } else {
                    shareToPlatform(activity, data, ShareTarget.QChat.ordinal, result)
                }
            }
        } else {
            result.notImplemented()
        }
    }

    private fun shareToPlatform(
        activity: Activity?,
        data: TalveRenData,
        platformOrdinal: Int?,
        result: MethodChannel.Result
    ) {
        val shareData = data.toTencentShareData()
        // first() throws if no ordinal matches, so callers pass an existing ShareTarget ordinal.
        // It runs before the null checks below.
        val platform = ShareTarget.values().first { it.ordinal == platformOrdinal }
        // A failed conversion or an absent activity both give paramsErr with a message that
        // differs from the earlier empty-parameter reply.
        if (shareData == null || activity == null) {
            result.success(
                TalveRenResult(
                    code = TalveRenResultCode.paramsErr,
                    msg = "参数异常",
                ).toJson()
            )
        } else {
            // The listener is registered before share so that a callback raised during the share
            // call still reaches it.
            val listener = ShareResultListener(result)
            TencentInstance.addCallback(listener)
            TencentInstance.share(activity, shareData, platform)
        }
    }

    class ShareResultListener(
        private val result: MethodChannel.Result,
    ) : QqShareListener {
        override fun onShareResult(shareResult: QqShareResponse) {
            // Maps the SDK code to TalveRenResultCode by ordinal position; any code outside that
            // enum's range becomes unKnow instead of throwing.
            val resultCode = kotlin.runCatching {
                // For example, an SDK code of 0 maps to the first TalveRenResultCode constant.
                TalveRenResultCode.values().first { element -> element.ordinal == shareResult.code }
            }.getOrElse {
                TalveRenResultCode.unKnow
            }
            result.success(
                TalveRenResult(
                    resultCode,
                    shareResult.msg,
                ).toJson()
            )
            // Removing the listener after its one reply keeps a later callback from answering the
            // same Result a second time.
            TencentInstance.removeCallback(this)
        }

        /**
         * Auth results are ignored, so the pending Result is answered only by onShareResult.
         */
        override fun onAuthResult(authResult: QqShareResponse) {
            //none, do nothing
        }
    }
}
