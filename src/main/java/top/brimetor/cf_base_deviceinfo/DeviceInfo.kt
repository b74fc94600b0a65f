/*
 * Context extensions that read device identifiers, the install channel and the screen size. The
 * identifier and channel helpers catch every Throwable and return a caller-given default or an
 * empty string. The package, system-service and screen helpers let exceptions propagate. getImei
 * reads the IMEI first, then the MEID, then the default, and it tries the hardware ids only when
 * READ_PHONE_STATE is granted.
 */
package top.brimetor.cf_base_deviceinfo

import android.Manifest
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Rect
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.core.telephony.TelephonyManagerCompat
import com.bytedance.hume.readapk.HumeSDK
import com.kwai.monitor.payload.TurboHelper

internal fun Context.getAndroidId(default: String): String {
  return try {
    val androidId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)?: default
    // A null id and this one fixed value both give the default.
    if ("9774d56d682e549c" == androidId) default else androidId
  } catch (e: Throwable) {
    default
  }
}

internal fun Context.getImei(default: String): String {
  return try {
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
      val tm = this.getTelephonyManager()
      val imei = TelephonyManagerCompat.getImei(tm)
      // With permission granted, a null IMEI and a MEID of "A1" return "A1", and if both are null
      // the default is returned.
      imei ?: this.getMeid() ?: default
    } else {
      default
    }
  } catch (t: Throwable) {
    default
  }
}

@RequiresApi(android.os.Build.VERSION_CODES.O)
internal fun Context.getMeid() : String? {
  // Below API 26 this returns null, so getImei falls back to the default.
  return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
    this.getTelephonyManager().meid
  } else {
    null
  }
}

internal fun Context.getPackageInfo(): PackageInfo =
  packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA)

internal fun Context.getTelephonyManager(): TelephonyManager =
  this.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

/**
 * "ks" is checked before "douyin", so an id containing both uses TurboHelper. A channel of "xyz"
 * gives "-xyz", and a null or blank channel, any other id, or any thrown error gives "".
 */
internal fun Context.getAppChannel(appChannelId: String): String {
  try {
    return when {
      appChannelId.contains("ks") -> {
        val channel = TurboHelper.getChannel(this)
        if (channel.isNullOrBlank()) {
          ""
        } else {
          "-$channel"
        }
      }

      appChannelId.contains("douyin") -> {
        val channel = HumeSDK.getChannel(this)
        if (channel.isNullOrBlank()) {
          ""
        } else {
          "-$channel"
        }
      }

      else -> {
        ""
      }
    }
  } catch (t: Throwable) {

  }
  return ""
}

internal fun Context.getWindowManager(): WindowManager =
  this.getSystemService(Context.WINDOW_SERVICE) as WindowManager

/**
 * API 30 and above use the maximum window bounds. Older versions copy the default display's pixel
 * size into a Rect anchored at 0,0.
 */
internal fun Context.getScreenBounds(): Rect =
  if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
    getWindowManager().maximumWindowMetrics.bounds
  } else {
    val displayMetrics = DisplayMetrics()
    getWindowManager().defaultDisplay.getMetrics(displayMetrics)
    Rect(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels)
  }
