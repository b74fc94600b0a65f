// Stand-in for the QQ open SDK (served by no registry here; a sign-in and share service is not rebuilt).
// As the SDK does, a login or share starts QQ's activity for a result (request codes 11101 and 10103/10104) and
// onActivityResultData hands that result to the listener: RESULT_OK with the extra "response" (a JSON text)
// completes, RESULT_OK with the extra "error" fails, anything else cancels. QQ is installed when its package is.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import com.tencent.connect.auth.QQToken;
import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private final String appId;
    private String openId;
    private String accessToken;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static void setIsPermissionGranted(boolean granted) {
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent(appId);
    }

    public static boolean isQQInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isQZoneInstalled(Context context) {
        return isQQInstalled(context);
    }

    public boolean isReady(Context context) {
        return appId != null && !appId.isEmpty();
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        return start(activity, "login", new Bundle(), 11101);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        start(activity, "shareToQQ", params, 10103);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        start(activity, "shareToQzone", params, 10104);
    }

    public void publishToQzone(Activity activity, Bundle params, IUiListener listener) {
        start(activity, "publishToQzone", params, 10104);
    }

    private int start(Activity activity, String action, Bundle params, int requestCode) {
        Intent intent = new Intent(action).setPackage(QQ_PACKAGE).putExtras(params).putExtra("appid", appId);
        activity.startActivityForResult(intent, requestCode);
        return 0;
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            listener.onCancel();
        } else if (data.hasExtra("error")) {
            listener.onError(new UiError(-1, data.getStringExtra("error"), data.getStringExtra("error")));
        } else {
            try {
                listener.onComplete(new JSONObject(data.getStringExtra("response") == null ? "{}" : data.getStringExtra("response")));
            } catch (JSONException e) {
                listener.onError(new UiError(-4, e.getMessage(), e.getMessage()));
            }
        }
        return true;
    }

    public void saveOpenId(JSONObject response) {
        openId = response.optString("openid", null);
    }

    public void saveAccessToken(JSONObject response) {
        accessToken = response.optString("access_token", null);
    }

    public boolean isSessionValid() {
        return openId != null && accessToken != null;
    }

    public QQToken getQqToken() {
        return new QQToken(appId, openId, accessToken);
    }
}
