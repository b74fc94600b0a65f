/*
 * Turns the result of the user-info request into an auth response and sends it to every callback
 * registered in TencentInstance. A JSON result becomes a success that carries the stored access
 * token, openid and unionid. Anything else, an SDK error or a cancel becomes an error response.
 */
package app.tencent

import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError
import media.QqShareResponse
import org.json.JSONObject

class AuthListener: IUiListener {
     /**
      * LoginListener fills this in before it starts the user-info request; it stays empty if that
      * never happens.
      */
     private  var accessToken :String = ""
     override fun onComplete(response: Any?) {
         if (response is JSONObject) {
             // optString returns an empty string for a missing key, so an absent id shows up as an
             // empty value in the map.
             val map = mapOf(
                 "accessToken" to accessToken,
                 "openId" to response.optString("openid"),
                 "unionId" to response.optString("unionid"),
                 "msg" to "授权成功"
             )
             val success = QqShareResponse.success("授权成功");
             success.setData(map)
             // Iterating a copy lets a handler add or remove callbacks while the others are still
             // being notified.
             for (handler in TencentInstance.callbacks.toList()) {
                 handler.onAuthResult( success)
             }
         } else {
             for (handler in TencentInstance.callbacks.toList()) {
                 handler.onAuthResult( QqShareResponse.error(message = "授权失败"))
             }
         }
    }

    override fun onError(error: UiError?) {
        for (handler in TencentInstance.callbacks.toList()) {
             handler.onAuthResult( QqShareResponse.error(message = "授权失败"))
        }
    }

    override fun onCancel() {
        for (handler in TencentInstance.callbacks.toList()) {
            handler.onAuthResult( QqShareResponse.error(message = "授权取消"))
        }
    }

    fun setAccessToken(accessToken: String) {
        this.accessToken = accessToken
    }

    override fun onWarning(code: Int) {

    }
}
