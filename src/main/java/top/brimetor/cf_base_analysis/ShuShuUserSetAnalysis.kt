/*
 * Reports user properties one record at a time. Pending JSON records are kept in an MMKV-backed
 * queue, so they survive restarts. onUserSet builds a record with a random id, appends it and
 * calls flushQueue, which pushes only the queue head to the reporter. When onUploadSuccess
 * receives acknowledged ids, removeSent deletes the matching records and flushQueue sends the next
 * head.
 */
package top.brimetor.cf_base_analysis

import java.nio.charset.Charset
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject
import logging.Logger
import app.manifest.ManifestConfig
import com.tencent.mmkv.MMKV

/**
 * 文件名: ShuShuUserSetAnalysis
 * 描述: 用户属性上报--每次只上报一条 上报成功之后才会继续上报下一条
 */
class ShuShuUserSetAnalysis : AnalysisProvider() {
    private val store = MMKV.mmkvWithID("__userSet_data_store")
    private val queueKey = "data_list_queue_key"
    @Volatile private var lastReported: String = ""

    override fun onUploadSuccess(ids: List<String>) {
        // 上报成功后移除队列中的已发送项，并继续发送下一条
        val removed = removeSent(ids)
        Logger.tag(tag).log("上报成功并移除：$removed")
        flushQueue()
    }

    override val reportUrl: String get() {
        return ManifestConfig.getInstance().getString("shushu/user_url", "") ?: ""
    }

    override val tag: String get() {
        return "ShuShuUserSetAnalysis"
    }

    /** 组装 payload 并加入队列 */
    override fun onUserSet(userID: String, args: Map<String, Any?>) {
        val timestamp: Long? = args["__timestamp__"] as? Long
        // Unlike events, a zero or negative timestamp is also rejected here.
        if (timestamp == null || timestamp <= 0L) {
            Logger.tag(tag).log("用户属性设置上报时间戳不合法~~")
            return
        }
        val properties = args - "__timestamp__"
        val datas = JSONObject().also {
            // The id is a 32-character lowercase hex UUID without dashes. removeSent matches
            // acknowledged ids against this field.
            it.put("id",UUID.randomUUID().toString().replace("-","").lowercase())
            it.put("biz", CFAnalysisHelper.biz)
            it.put("account_id", userID)
            it.put("distinct_id", CFAnalysisHelper.deviceId)
            it.put("timestamp", timestamp)
            it.put("properties", JSONObject(properties))
        }
        val json = datas.toString(0)
        // 入队后尝试发送队首
        enqueue(json)
        flushQueue()
    }
    /** 入队 */
    fun enqueue(item: String) {
        // Each call reads the whole stored array and writes it back.
        val list = loadQueue().toMutableList()
        list.add(item)
        saveQueue(list)
    }

    /** 读队列 */
    fun loadQueue(): List<String> {
        // A missing key means an empty queue. Otherwise the value is a JSON array of record
        // strings.
        val raw = store.decodeString(queueKey, null) ?: return emptyList()
        val arr = JSONArray(raw)
        return (0 until arr.length()).map { arr.getString(it) }
    }

    /** 仅上报队首一条，且未成功不发送下一条 */
    fun flushQueue() {
        if (reporter == null) {
            Logger.tag(tag).log("reporter 还没有成功初始化!!!")
            return
        }
        // orEmpty turns an empty queue into an empty string, so one check covers that case.
        val head = loadQueue().firstOrNull().orEmpty()
        if(head.isEmpty()){
            return
        }
        // The head leaves the queue only in removeSent. Until then, any repeat flush sees the same
        // string and returns here, so each head is pushed once from this path.
        if (lastReported == head) {
            Logger.tag(tag).log("业务层存在频繁设置相同的用户属性行为！！！")
            return
        }
        lastReported = head
        synchronized(this) {
            reporter!!.push(head.toByteArray(charset = Charset.forName("utf-8")))
        }
    }

    /** 移除 id 在 ids 中的已发送数据，返回被移除的 id */
    fun removeSent(ids: List<String>): List<String> {
        val list = loadQueue().toMutableList()
        // With nothing queued or no ids, the stored queue is left untouched.
        if (list.isEmpty() || ids.isEmpty()) {
            return emptyList()
        }
        val removed = mutableListOf<String>()
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            // Records are matched on their id field. A record without one yields an empty string.
            val next = iterator.next().parseJson().optString("id")
            if (ids.contains(next)) {
                iterator.remove()
                removed.add(next)
            }
        }
        saveQueue(list)
        return removed
    }

    /** 保存队列 */
    fun saveQueue(queue: List<String>) = store.encode(queueKey, JSONArray(queue).toString(0))

    /**
     * Decodes each pushed byte array back into a JSONObject and collects them in a "datas" array.
     */
    override fun buildPayload(data: Array<ByteArray>): JSONObject {
        return JSONObject().apply {
            put(
                "datas",
                JSONArray().apply {
                    data.forEach { put(String(it,charset = Charsets.UTF_8).parseJson()) }
                }
            )
        }
    }

    companion object{
        private var initialized = false

        fun startOnce() {
            if (initialized) return
            ShuShuUserSetAnalysis().start()
            initialized = true
        }
    }
}
