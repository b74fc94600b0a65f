/*
 * Sends a named trackT event with its properties to TrackTSupport once analysis is initialised,
 * and queues it in PendingCallCache before that; an event with a blank name is dropped.
 */
package top.brimetor.cf_base_analysis.tech

import top.brimetor.cf_base_analysis.AnalysisCall
import top.brimetor.cf_base_analysis.CFAnalysisHelper
import top.brimetor.cf_base_analysis.PendingCallCache

object TrackTHelper {
    /** Reports a `trackT` event, or queues it until analysis is initialised. */
    fun trackT(event: String, data: Map<String, Any?>) {
        if (event.isBlank()) return
        if (CFAnalysisHelper.isInitialized) {
            TrackTSupport.track(event, data)
        } else {
            // The properties are copied with toMap, and the time is taken when the event is
            // queued, not when it is replayed.
            PendingCallCache.enqueue(AnalysisCall.TrackT(event, data.toMap(), System.currentTimeMillis()))
        }
    }
}
