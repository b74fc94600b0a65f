/*
 * Holds analysis calls in a first-in, first-out buffer of at most 2000 entries, guarded by one
 * lock. enqueue appends a call, or drops it when the buffer is full. drain empties the buffer into
 * a list while holding the lock. It then runs the dispatcher on that list after releasing the
 * lock, so dispatching never holds it.
 */
package top.brimetor.cf_base_analysis

import androidx.collection.CircularArray
import logging.Logger

/**
 * 文件名: PendingCallCache
 * 描述: 待处理调用缓存
 */
object PendingCallCache {
    private val lock = Any()

    private val pending = CircularArray<AnalysisCall>()

    /**
     * 处理缓存
     */
    fun drain(dispatcher: (AnalysisCall) -> Unit) {
        val drained = ArrayList<AnalysisCall>()
        synchronized(lock) {
            while (!pending.isEmpty()) {
                drained.add(pending.popFirst())
            }
        }
        if (drained.isNotEmpty()) {
            Logger.tag("AnalysisPendingCache").log("drain pending calls count=%d", drained.size)
        }
        drained.forEach(dispatcher)
    }

    /**
     *  插入缓存
     */
    fun enqueue(call: AnalysisCall) {
        synchronized(lock) {
            // 缓存已满时丢弃本次调用
            if (pending.size() < 2000) {
                pending.addLast(call)
                return
            }
            Logger.tag("AnalysisPendingCache").warn("cache overflow(%d), drop latest call=%s enqueueAt=%d", 2000, call::class.java.simpleName, call.enqueueAtMs)
        }
    }
}
