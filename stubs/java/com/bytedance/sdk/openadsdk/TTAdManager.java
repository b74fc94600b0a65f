// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), served by no registry here. It serves no ads: see TTAdSdk.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public interface TTAdManager {
    TTAdNative createAdNative(Context context);
}
