/*
 * Turns the share SDK's completion callbacks into one JSON reply on the Flutter method channel.
 * Success sends the ok code with an empty message, and either error handler sends unKnow with the
 * SDK's error message. After replying, each handler clears the SDK's share callback, so the next
 * share must register a new one.
 */
package top.brimetor.cf_share

import android.util.Log
import com.xingin.xhssharesdk.callback.XhsShareCallback
import com.xingin.xhssharesdk.core.XhsShareSdk
import io.flutter.plugin.common.MethodChannel

/**
 * 分享回调
 */
class ShareCallback(private val result: MethodChannel.Result) : XhsShareCallback {

    override fun onError(sessionId: String, errorCode: Int, errorMessage: String, e: Throwable?) {
        Log.i("XhsShare_Sdk", "share onError:$errorMessage  ${e?.message}")

        result.success(TalveRenResult(TalveRenResultCode.unKnow, errorMessage).toJson())

        // 置空
        XhsShareSdk.setShareCallback(null)
    }

    /**
     * Carries an extra subCode, but the reply is built the same way as in onError, from
     * errorMessage alone.
     */
    override fun onError2(
        sessionId: String,
        errorCode: Int,
        subCode: Int,
        errorMessage: String,
        e: Throwable?
    ) {
        Log.i("XhsShare_Sdk", "share onError2:$errorMessage  ${e?.message}")

        result.success(TalveRenResult(TalveRenResultCode.unKnow, errorMessage).toJson())

        // 置空
        XhsShareSdk.setShareCallback(null)
    }

    override fun onSuccess(sessionId: String?) {
        Log.i("XhsShare_Sdk", "share success")

        result.success(TalveRenResult(TalveRenResultCode.ok, "").toJson())

        // 置空
        XhsShareSdk.setShareCallback(null)
    }

}
