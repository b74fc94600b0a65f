package top.brimetor.cf_base_analysis

/**
 * 文件名: AnalysisCall
 * 描述: 待处理调用
 */
sealed class AnalysisCall {

    /**
     * 入队时间
     */
    abstract val enqueueAtMs: Long

    /**
     * 用户事件
     */
    data class Track(val userID: String,val name: String, val args: Map<String, Any?>?,override val enqueueAtMs: Long): AnalysisCall()

    /**
     * 事件
     */
    data class Event(val name: String,val args: Map<String,Any?>?,override val enqueueAtMs: Long) : AnalysisCall()

    /**
     * @描述: 用户属性
     */
    data class UserSet(val userID: String, val args: Map<String, Any?>,override val enqueueAtMs: Long) : AnalysisCall()

    /**
     * @描述: 埋点数据上报
     */
    data class TrackT(val event: String, val data: Map<String, Any?>, override val enqueueAtMs: Long) : AnalysisCall()
}
