/*
 * Turns user events into JSON records and pushes them, as UTF-8 bytes, to the reporter inherited
 * from AnalysisProvider. buildPayload later wraps a batch of such records in a "datas" array. Each
 * record carries biz, account id, device id, the caller's timestamp, and the event name with its
 * remaining properties. The report URL is read from the manifest key shushu/event_url.
 */
package top.brimetor.cf_base_analysis

import app.manifest.ManifestConfig
import logging.Logger
import java.nio.charset.Charset
import org.json.JSONArray
import org.json.JSONObject

/**
 * 文件名: ShuShuEventAnalysis
 * 描述: 事件分析上报
 * */
class ShuShuEventAnalysis:AnalysisProvider() {

    override fun onUserEvent(userID: String, name: String, args: Map<String, Any?>?) {
        // The timestamp must be a Long. An Int, a missing value or a null map drops the event with
        // only a log line.
        val timestamp: Long? = args?.get("__timestamp__") as? Long
        if (args == null || timestamp == null) {
            Logger.tag(tag).log("事件埋点上报时间戳不合法~~")
            return
        }
        // The timestamp key is removed so it appears only at the top level. For example, {a=1,
        // __timestamp__=5} gives timestamp 5 and properties {a:1}.
        val properties = args - "__timestamp__"
        val json = JSONObject()
        json.put("biz", CFAnalysisHelper.biz)
        json.put("account_id", userID)
        json.put("distinct_id", CFAnalysisHelper.deviceId)
        json.put("timestamp", timestamp)
        json.put("event",JSONObject().also {
            it.put("name", name)
            it.put("properties", JSONObject(properties))
        })
        val pushString = json.toString(0)
        reporter?.push(pushString.toByteArray(charset = Charset.forName("utf-8")))
    }

    override val reportUrl: String get() {
        return  ManifestConfig.getInstance().getString("shushu/event_url", "") ?: ""
    }

    override val tag: String get() {
        return "ShuShuEventAnalysis"
    }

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
            ShuShuEventAnalysis().start()
            initialized = true
        }
    }

}
