// Stand-in for Douyin's HumeSDK channel reader (served by no registry here). It reads the channel that the
// ad platform embeds in a distributed APK; no channel is embedded in a package built here, so it answers null.
package com.bytedance.hume.readapk;

import android.content.Context;

public final class HumeSDK {
    private HumeSDK() {
    }

    public static String getChannel(Context context) {
        return null;
    }
}
