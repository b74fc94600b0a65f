// Stand-in for the QQ open SDK (served by no registry here; a sign-in and share service is not rebuilt).
// The user's info comes from QQ's server, which is not here: it answers with what the session knows, the openid.
package com.tencent.connect;

import android.content.Context;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void requestInfo(IUiListener listener) {
        try {
            listener.onComplete(new JSONObject().put("openid", token.getOpenId()).put("unionid", ""));
        } catch (JSONException e) {
            listener.onError(new com.tencent.tauth.UiError(-1, e.getMessage(), null));
        }
    }
}
