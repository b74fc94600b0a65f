/*
 * Keeps the single listener and drives LocationCore. init must run before startLocation, so that
 * fixes have a listener; each fix is wrapped as LocationData.
 */
package location

import android.content.Context
import android.location.Location

/**
 * 定位状态管理类
 */
object LocationStateManager {

  var listener: LocationListener? = null
    private set

  fun init(context: Context, listener: LocationListener) {
    LocationCore.initialize(context)
    this.listener = listener
  }

  fun startLocation(withFilter: Boolean): Int {
    // Returns -1 without starting anything when permission is missing, and 1 otherwise.
    if (!LocationCore.hasLocationPermission) return -1
    LocationCore.startMonitoring(LocationForwarder(), withFilter)
    return 1
  }

  fun stopLocation(): Int {
    LocationCore.stopMonitoring()
    return 1
  }

  /**
   * Reads listener on each update, so fixes that arrive before init are dropped.
   */
  private class LocationForwarder : callback.LocationCallback {
    override fun onLocationUpdate(location: Location, type: String) {
      listener?.let {
        it.onLocation(
          LocationData(
            location.latitude,
            location.longitude,
            location.time,
            type
          )
        )
      }
    }
  }

}
