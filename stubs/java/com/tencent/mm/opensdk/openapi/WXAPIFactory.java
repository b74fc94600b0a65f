// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk:wechat-sdk-android is served, but it checks the signing
// certificate of the installed WeChat app, and no WeChat app is here): see IWXAPI for how it behaves.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;

/**
 * Builds an IWXAPI that ignores checkSignature, unlike the WeChat SDK, which uses that flag to
 * check the installed WeChat app's signing certificate; registerApp here only tests that the id is
 * non-empty and never contacts WeChat.
 */
public final class WXAPIFactory {
    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(final Context context, final String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return id != null && !id.isEmpty();
            }

            @Override
            public boolean sendReq(BaseReq req) {
                try {
                    context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
                Bundle extras = new Bundle();
                req.toBundle(extras);
                extras.putString("_mmessage_appPackage", context.getPackageName());
                extras.putString("_wxapi_appid", appId);
                context.startActivity(new Intent().setPackage("com.tencent.mm").putExtras(extras).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                Bundle extras = intent == null ? null : intent.getExtras();
                if (extras == null) {
                    return false;
                }
                BaseResp resp;
                switch (extras.getInt("_wxapi_command_type")) {
                    case ConstantsAPI.COMMAND_PAY_BY_WX:
                        resp = new PayResp();
                        break;
                    case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                        resp = new SendMessageToWX.Resp();
                        break;
                    default:
                        return false;
                }
                resp.fromBundle(extras);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
