// Stand-in for the MSA device identifier SDK (com.bun.miitmdid), served by no registry here; it reads the
// identifiers from the device's identifier service, which this host lacks. Its native library (msaoaidsec) is
// missing here too, so the app's loadLibrary call fails before this is reached. When called, it accepts no
// certificate and never answers the listener (no identifier service).
package com.bun.miitmdid.core;

import android.content.Context;
import com.bun.miitmdid.interfaces.IIdentifierListener;

public final class MdidSdkHelper {
    /** The SDK's code for "no identifier service on this device". */
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    private MdidSdkHelper() {
    }

    public static boolean InitCert(Context context, String cert) {
        return false;
    }

    public static void setGlobalTimeout(long timeoutMillis) {
    }

    public static int InitSdk(Context context, boolean isLogOn, boolean isGetOAID, boolean isGetVAID, boolean isGetAAID,
            IIdentifierListener listener) {
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
