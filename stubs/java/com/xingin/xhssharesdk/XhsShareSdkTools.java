// Stand-in for the RedBook (Xiaohongshu) share SDK (com.xingin.xhssharesdk), served by no registry here; a share
// service is not rebuilt: see XhsShareSdk for how it behaves.
package com.xingin.xhssharesdk;

import android.content.Context;
import android.content.pm.PackageManager;

public final class XhsShareSdkTools {
    public static final String XHS_PACKAGE = "com.xingin.xhs";

    private XhsShareSdkTools() {
    }

    public static boolean isXhsInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(XHS_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Code 0 when RedBook is installed (and so can take a note), 1 when it is not. */
    public static XhsShareSupportResult isSupportShareNote(Context context) {
        return new XhsShareSupportResult(isXhsInstalled(context) ? 0 : 1);
    }

    public static final class XhsShareSupportResult {
        private final int checkResultCode;

        XhsShareSupportResult(int checkResultCode) {
            this.checkResultCode = checkResultCode;
        }

        public int getCheckResultCode() {
            return checkResultCode;
        }
    }
}
