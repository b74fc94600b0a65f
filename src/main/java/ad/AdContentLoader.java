/*
 * Loads an ad slot's configuration and hands the first usable entry to an AdRequester. requestAd
 * posts appKey and advertId, and parseResponse then reads either the live reply or a cached one.
 * Results pass between methods through shared fields: parseResponse fills adList, requestId,
 * errorCode and errorMessage, then posts message 1 (report an error) or message 2 (process the
 * list) to the handler. The listener callbacks and processAdList therefore run on the handler's
 * thread, and they read those fields only when the message is delivered.
 */
package ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import app.ads.AdRequester;
import common.AdConfig;
import common.AdHttp;
import common.ApiUrls;
import common.HttpCallback;
import common.LogUtil;
import common.PrefsUtil;
import listener.AdListener;
import org.json.JSONArray;
import org.json.JSONObject;

public class AdContentLoader {
    public Activity activity;
    public String advertId;
    public String requestId;
    public AdListener listener;
    public JSONArray adList;
    public AdRequester adRequester;
    public String errorCode;
    public String errorMessage;
    /**
     * A Handler built with no Looper binds to the thread that constructs this loader. Case 1 reads
     * errorCode and errorMessage at delivery, so every sender sets both fields before sending.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 1: 回调错误信息，2: 处理广告列表
            switch (msg.what) {
                case 1:
                    listener.onError(errorCode, errorMessage);
                    break;
                case 2:
                    processAdList(adList);
                    break;
            }
        }
    };

    /**
     * 请求广告位配置
     */
    public void requestAd(Activity activity, String advertId, AdListener listener) {
        this.activity = activity;
        this.advertId =  advertId;
        this.listener = listener;

        Map map = new HashMap();
        map.put("appKey", AdConfig.appKey);
        map.put("advertId", advertId);

        AdHttp.post(activity, ApiUrls.AD_CONFIG, map, new HttpCallback() {
            @Override
            public void onFailure(IOException e) {
                // On network failure the last saved reply under key "ad" plus advertId is parsed
                // instead, with AdConfig.getRequestId() as its request id; only when nothing was
                // saved does the caller get CJ-10001.
                if (PrefsUtil.getString(activity, "ad" + AdContentLoader.this.advertId).equals("")) {
                    errorCode = "CJ-10001";
                    errorMessage = "网络状态较差，请稍后重试~";
                    handler.sendEmptyMessage(1);
                } else {
                    parseResponse(PrefsUtil.getString(activity, "ad" + AdContentLoader.this.advertId), AdConfig.getRequestId());
                }
            }

            @Override
            public void onResponse(String response) {
                // An empty request id makes parseResponse take rId from the reply. The raw reply
                // is then saved whatever its code, for the failure path to reuse.
                parseResponse(response, "");
                PrefsUtil.putString(activity, "ad" + AdContentLoader.this.advertId, response);
            }
        });
    }

    /**
     * 解析广告位配置数据
     */
    public final void parseResponse(String response, String requestId) {
        try {
            LogUtil.log("videoContent-http", response);
            JSONObject jb = new JSONObject(response);
            int code = jb.optInt("code");
            String message = jb.optString("message");
            // Only code 1 counts as success; any other code becomes "CJ-" plus the code, so code 5
            // yields "CJ-5" with the server's message.
            if (code == 1) {
                adList = jb.optJSONArray("data");
                if (requestId.equals("")) {
                    this.requestId = jb.optString("rId");
                } else {
                    this.requestId = requestId;
                }
                // A missing or empty data array is a configuration error and never reaches
                // processAdList.
                if (adList == null || adList.length() == 0) {
                    errorCode = "CJ-10003";
                    errorMessage = "联系开发人员检查配置,广告位id'"+ advertId +"'";
                    handler.sendEmptyMessage(1);
                    return;
                }
                handler.sendEmptyMessage(2);
            } else {
                errorCode = "CJ-" + code;
                errorMessage = message;
                handler.sendEmptyMessage(1);
            }
        } catch (Exception e) {
            errorCode = "CJ-10002";
            errorMessage = "数据解析失败";
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * 处理广告列表并请求广告
     */
    public final void processAdList(JSONArray adList) {
        int n = adList == null ? 0 : adList.length();

        for (int i = 0; i < n; i++) {
            JSONObject advert = adList.optJSONObject(i);

            String plat = advert.optString("plat");
            String id = advert.optString("id");

            // Keeps the text before the first hyphen, so "ks-video" becomes "ks". A hyphen at
            // index 0 leaves plat unchanged.
            if (plat.indexOf("-") > 0) {
                plat =  plat.substring(0, plat.indexOf("-"));
            }

            switch (plat) {
                case "ks":
                    if (!TextUtils.isEmpty(id)) {
                        if (AdConfig.ksReady) {
                            // The first entry with plat "ks", a non-empty id and AdConfig.ksReady
                            // wins, and the return skips the report and the error below.
                            loadAd(id.trim());
                            return;
                        }
                    }
                    break;
            }
        }

        // Reached only when no entry qualified; it reports with zeros and then signals CJ-10004.
        AdHttp.report(activity, advertId, 0, requestId, 0L);

        errorCode = "CJ-10004";
        errorMessage = "广告填充失败，请稍后尝试~";
        handler.sendEmptyMessage(1);
    }

    /**
     * 加载广告
     */
    public final void loadAd(String id) {
        // One requester is created lazily and reused for later loads on this loader.
        if (adRequester == null) {
            adRequester = new AdRequester();
        }

        adRequester.requestAd(activity, id, listener);
    }
}
