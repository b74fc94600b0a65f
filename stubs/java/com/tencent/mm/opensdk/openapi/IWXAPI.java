// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk:wechat-sdk-android is served, but it checks the signing
// certificate of the installed WeChat app, and no WeChat app is here): see IWXAPI for how it behaves.
// sendReq hands the request to WeChat (an intent to the package com.tencent.mm, the request in its extras) when that
// package is installed, else answers false; handleIntent reads WeChat's answer (a BaseResp's bundle, as its
// toBundle writes it, in the intent's extras) and hands it to the handler.
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;
import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
