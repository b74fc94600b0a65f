/*
 * Receives each location fix as LocationData, forwarded by LocationStateManager.
 */
package location

interface LocationListener {
    fun onLocation(location: LocationData)
}
