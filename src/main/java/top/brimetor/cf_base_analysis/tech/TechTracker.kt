package top.brimetor.cf_base_analysis.tech

/**
 * Technical events (such as app_start), reported as `trackT` events without properties.
 */
object TechTracker {
    fun track(name: String) = TrackTHelper.trackT(name, emptyMap())
}
