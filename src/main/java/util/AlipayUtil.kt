/*
 * Checks whether the package in ALIPAY_PACKAGE is installed: a successful getPackageInfo lookup
 * means yes, NameNotFoundException means no.
 */
package util

import android.content.Context
import android.content.pm.PackageManager

object AlipayUtil {
    private const val ALIPAY_PACKAGE = "com.eg.android.AlipayGphone"

    /** Whether the Alipay app is installed. */
    fun isInstalled(context: Context): Boolean = try {
        context.packageManager.getPackageInfo(ALIPAY_PACKAGE, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
