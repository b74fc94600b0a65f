// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk:alipaysdk-android is served, but payV2 hands the order to
// the Alipay app and waits for it, and no Alipay app is here). It answers unpaid: the user cancelled (6001).
package com.alipay.sdk.app;

import android.app.Activity;
import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        return cancelled();
    }

    static Map<String, String> cancelled() {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
