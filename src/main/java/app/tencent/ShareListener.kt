/*
 * Reports the outcome of one share request to all registered callbacks. TencentInstance.share sets
 * started once the request has been handed to the SDK, and that changes what a later cancel
 * reports.
 */
package app.tencent

import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError
import media.QqShareResponse

internal class ShareListener : IUiListener {
    var started : Boolean = false
    override fun onComplete(o: Any?) {
        for (handler in TencentInstance.callbacks.toList()) {
            handler.onShareResult( QqShareResponse.complete())
        }
    }

    override fun onError(
        error: UiError?
    ) {
        // With no error or no detail, the default failure message is sent; share passes null for
        // each of its own precondition failures.
        for (handler in TencentInstance.callbacks.toList()) {
            handler.onShareResult( QqShareResponse
                .error(message = error?.errorDetail ?: "分享失败"))
        }
    }

    override fun onCancel() {
        for (handler in TencentInstance.callbacks.toList()) {
            // Once started, a cancel counts as completion, for example when cancelPending fires as
            // the host activity starts again after the share screen.
            if(started){
                handler.onShareResult(QqShareResponse.complete())
            }else{
                handler.onShareResult( QqShareResponse
                    .error(message = "取消分享"))
            }
        }
    }

    override fun onWarning(warning: Int) {
        // 腾讯 SDK 警告回调，可根据需要处理
    }
}
