// Stand-in for the Douyin open SDK (com.bytedance.sdk.open), served by no registry here; a share service is not
// rebuilt: see DouYinOpenApi for how it behaves.
// Douyin is there when its package (com.ss.android.ugc.aweme) is installed; a share then goes to it as an intent
// naming the caller's entry activity, and Douyin answers by starting that activity with the answer's bundle
// (BaseResp.toBundle), which handleIntent reads back. Without Douyin, a share is not sent (false).
package com.bytedance.sdk.open.douyin.api;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import com.bytedance.sdk.open.aweme.common.BaseResp;
import com.bytedance.sdk.open.aweme.common.IApiEventHandler;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.ShareToContact;

public class DouYinOpenApi {
    public static final String DOUYIN_PACKAGE = "com.ss.android.ugc.aweme";
    private final Activity activity;

    public DouYinOpenApi(Activity activity) {
        this.activity = activity;
    }

    public boolean isAppSupportShareToContacts() {
        try {
            activity.getPackageManager().getPackageInfo(DOUYIN_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean isAppSupportShareToPublish() {
        return isAppSupportShareToContacts();
    }

    public boolean shareToContacts(ShareToContact.Request request) {
        return send("contact", request.callerLocalEntry);
    }

    public boolean share(Share.Request request) {
        return send("share", request.callerLocalEntry);
    }

    private boolean send(String kind, String callerLocalEntry) {
        if (!isAppSupportShareToContacts()) {
            return false;
        }
        activity.startActivity(new Intent("com.ss.android.ugc.aweme.share").setPackage(DOUYIN_PACKAGE)
                .putExtra("_douyin_req_kind", kind).putExtra("_douyin_caller_entry", callerLocalEntry));
        return true;
    }

    public boolean handleIntent(Intent intent, IApiEventHandler handler) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null || extras.getString("_douyin_resp_kind") == null) {
            handler.onErrorIntent(intent);
            return false;
        }
        BaseResp resp = "share".equals(extras.getString("_douyin_resp_kind")) ? new Share.Response() : new ShareToContact.Response();
        resp.fromBundle(extras);
        handler.onResp(resp);
        return true;
    }
}
