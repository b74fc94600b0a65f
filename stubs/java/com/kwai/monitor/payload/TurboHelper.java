// Stand-in for Kuaishou's TurboHelper channel reader (served by no registry here). It reads the channel that the
// ad platform embeds in a distributed APK; no channel is embedded in a package built here, so it answers null.
package com.kwai.monitor.payload;

import android.content.Context;

public final class TurboHelper {
    private TurboHelper() {
    }

    public static String getChannel(Context context) {
        return null;
    }
}
