// Stand-in for the Douyin open SDK (com.bytedance.sdk.open), served by no registry here; a share service is not
// rebuilt: see DouYinOpenApi for how it behaves.
package com.bytedance.sdk.open.aweme.common;

import android.os.Bundle;

/** A Douyin answer, carried in the entry activity's intent extras. */
public abstract class BaseResp {
    public int errorCode;
    public String errorMsg;

    public abstract String getKind();

    public void toBundle(Bundle bundle) {
        bundle.putString("_douyin_resp_kind", getKind());
        bundle.putInt("_douyin_error_code", errorCode);
        bundle.putString("_douyin_error_msg", errorMsg);
    }

    public void fromBundle(Bundle bundle) {
        errorCode = bundle.getInt("_douyin_error_code");
        errorMsg = bundle.getString("_douyin_error_msg");
    }
}
