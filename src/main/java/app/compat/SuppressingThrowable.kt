package app.compat

import platform.PlatformSupport

/**
 * Try use addSuppressed method (from api level 19)
 */
abstract class SuppressingThrowable : PlatformSupport() {

    object SdkVersion {
        /**
         * Null when the Build class or field cannot be read, or when the value is not positive.
         */
        val sdkInt: Int? = run {
            val getSdkInt = runCatching {
                val clazz = Class.forName("android.os.Build\$VERSION")
                val field = clazz.getField("SDK_INT")
                (field.get(null) as? Int)?.takeIf { it > 0 }
            }
            getSdkInt.getOrNull()
        }
    }

    private fun isSdkAtLeast(sdkInt: Int): Boolean {
        val sdkVer = SdkVersion.sdkInt
        // An unknown SDK level counts as new enough, so the platform addSuppressed is tried.
        return sdkVer == null || sdkVer >= sdkInt
    }

    override fun addSuppressed(cause: Throwable, throwable: Throwable) {
        if (isSdkAtLeast(19)) {
            (cause as java.lang.Throwable).addSuppressed(throwable)
        } else {
            super.addSuppressed(cause, throwable)
        }
    }

}
