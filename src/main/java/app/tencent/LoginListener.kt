/*
 * Handles the result of the SDK login call. A JSON result is saved into the shared SDK instance;
 * if the session is then valid, the token is handed to AuthListener and a user-info request is
 * made with AuthListener as its listener. Every failure or cancel is forwarded to AuthListener,
 * and only AuthListener notifies the registered callbacks.
 */
package app.tencent

import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError
import android.app.Activity
import com.tencent.connect.UserInfo
import org.json.JSONObject

class LoginListener(private val authListener: AuthListener, private val activity: Activity?) :
    IUiListener {
    override fun onComplete(response: Any?) {
        if (response is JSONObject) {
            TencentInstance.tencent?.saveOpenId(response)
            TencentInstance.tencent?.saveAccessToken(response)
            if(TencentInstance.tencent?.isSessionValid?:false){
                    authListener.setAccessToken(response.optString("access_token"))
                    // The non-null assertion holds because isSessionValid was just true on this
                    // same instance.
                    UserInfo(activity,TencentInstance.tencent!!.qqToken).requestInfo(authListener)
            }else{
                authListener.onError(null)
            }
        } else {
            authListener.onError(null)
        }

    }

    /**
     * The SDK error detail is dropped, so callbacks only see the generic failure message.
     */
    override fun onError(error: UiError?) {
        authListener.onError(null)
    }

    override fun onCancel() {
        authListener.onCancel()
    }

    override fun onWarning(code: Int) {

    }

}
