package top.brimetor.cf_base_deviceinfo

import android.content.Context
import android.os.Build
import androidx.core.content.pm.PackageInfoCompat
import com.tencent.mmkv.MMKV
import java.util.UUID

/**
 * The device's info and id, stored by syncDeviceInfo for the parts that report them (analysis, push).
 */
object DeviceStore {
    internal val store: MMKV get() = MMKV.mmkvWithID("__device_info")

    internal const val DEVICE_ID = "device_id"
    private const val OLD_DEVICE_ID = "old_device_id"
    internal val PARAMS = listOf("device_id", "channel", "app_version", "version_code", "os", "os_version", "brand", "model", "screen", "android_id", "imei")

    /** The id Dart knew the device by before; it stays the device id. */
    fun setOldDeviceId(oldDeviceId: String) {
        if (oldDeviceId.isNotBlank()) store.encode(OLD_DEVICE_ID, oldDeviceId)
    }

    fun syncDeviceInfo(context: Context, channel: String) {
        val androidId = context.getAndroidId("")
        val deviceId = store.decodeString(OLD_DEVICE_ID)
            ?: store.decodeString(DEVICE_ID)
            ?: androidId.ifEmpty { UUID.randomUUID().toString().replace("-", "") }
        val packageInfo = context.getPackageInfo()
        val screen = context.getScreenBounds()
        val info = mapOf(
            DEVICE_ID to deviceId,
            "channel" to channel + context.getAppChannel(channel),
            "app_version" to (packageInfo.versionName ?: ""),
            "version_code" to PackageInfoCompat.getLongVersionCode(packageInfo).toString(),
            "os" to "android",
            "os_version" to Build.VERSION.RELEASE,
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "screen" to "${screen.width()}x${screen.height()}",
            "android_id" to androidId,
            "imei" to context.getImei("")
        )
        info.forEach { (key, value) -> store.encode(key, value) }
    }
}

/**
 * Reads what DeviceStore stored.
 */
object DeviceInfo {
    /** The stored device params, for a report's query string. */
    fun params(): Map<String, Any?> = DeviceStore.PARAMS.associateWith { DeviceStore.store.decodeString(it) }

    fun deviceId(): String? = DeviceStore.store.decodeString(DeviceStore.DEVICE_ID)
}

object CaidUtils {
    fun getDeviceId(): String? = DeviceInfo.deviceId()
}
