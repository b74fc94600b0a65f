/*
 * Immutable location fix holding coordinates, fix time in milliseconds and a source type label.
 */
package location

data class LocationData(
    val latitude: Double,
    val longitude: Double,
    val time: Long,
    val type: String
) {
    override fun toString(): String {
        return "CFLocation(lat=$latitude, lng=$longitude, long=$time, type=$type)"
    }
}
