package callback

import android.location.Location

/**
 * Gets each location fix, with its coordinate system ("gcj" inside China, "wgs" outside).
 */
interface LocationCallback {
    fun onLocationUpdate(location: Location, type: String)
}
