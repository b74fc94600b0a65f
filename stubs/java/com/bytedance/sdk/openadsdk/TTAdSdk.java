// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), served by no registry here. It serves no ads:
// start() answers success, every feed ad request is answered with no ads, and the fallback view is a plain View.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

public final class TTAdSdk {
    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    private static Context context;
    private static boolean ready;

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig config) {
        TTAdSdk.context = context.getApplicationContext();
    }

    public static void start(Callback callback) {
        if (context == null) {
            callback.fail(4000, "init first");
            return;
        }
        ready = true;
        callback.success();
    }

    public static boolean isSdkReady() {
        return ready;
    }

    public static TTAdManager getAdManager() {
        return adContext -> (slot, listener) -> listener.onFeedAdLoad(new java.util.ArrayList<>());
    }

    public static View getEcMallBackUpView() {
        return new View(context);
    }
}
