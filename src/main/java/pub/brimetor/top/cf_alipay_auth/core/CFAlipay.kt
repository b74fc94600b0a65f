/*
 * Runs an Alipay authorization on the IO dispatcher and replies to a Flutter result with a
 * classified AuthResult map. The coroutine starts and replies in the main scope.
 */
package pub.brimetor.top.cf_alipay_auth.core

import android.app.Activity
import com.alipay.sdk.app.AuthTask
import io.flutter.plugin.common.MethodChannel
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object CFAlipay : CoroutineScope by MainScope() {

    fun auth(activity: Activity, authInfo: String, result: MethodChannel.Result) {
        // The weak reference lets the activity be collected; if it is gone when the IO block runs,
        // no authorization is attempted.
        val ref = WeakReference(activity)
        launch {
            val authResult = withContext(Dispatchers.IO) {
                ref.get()?.let { AuthTask(it).authV2(authInfo, true) }
            } ?: run {
                result.success(AuthResult(false, -3, "支付异常").toMap())
                return@launch
            }
            // Status 9000 gives code 0 with success, 6001 gives -2, and any other or missing
            // status gives -3.
            val resultStatus = authResult["resultStatus"] ?: "null"
            val rs = if (resultStatus == "9000") {
                AuthResult(true, 0, "授权成功", resultStatus, authResult)
            } else if (resultStatus == "6001") {
                AuthResult(false, -2, "取消授权", resultStatus, authResult)
            } else {
                AuthResult(false, -3, "授权失败", resultStatus, authResult)
            }
            result.success(rs.toMap())
        }

    }
}
