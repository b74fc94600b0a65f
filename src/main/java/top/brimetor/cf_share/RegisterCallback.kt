/*
 * Passes the result of the Xiaohongshu (RedBook) share SDK registration to the Flutter
 * MethodChannel result. Success sends true. An error sends the SDK's code as a string, its
 * message, and the exception's message as details.
 */
package top.brimetor.cf_share

import com.xingin.xhssharesdk.callback.XhsShareRegisterCallback
import io.flutter.plugin.common.MethodChannel

/**
 * RedBook's answer to the app's registration, answered to Dart.
 */
class RegisterCallback(private val result: MethodChannel.Result) : XhsShareRegisterCallback {
    override fun onSuccess() {
        result.success(true)
    }

    override fun onError(errorCode: Int, errorMessage: String, exception: Exception?) {
        result.error(errorCode.toString(), errorMessage, exception?.message)
    }
}
