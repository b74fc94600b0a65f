// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), served by no registry here. It serves no ads: see TTAdSdk.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTFeedAd {
    View getAdView();
}
