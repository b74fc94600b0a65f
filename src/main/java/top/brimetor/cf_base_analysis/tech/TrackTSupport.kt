/*
 * Turns each trackT event into a JSON record that carries the sequence id, time, biz, device id
 * and account id, and hands it as UTF-8 bytes to the AnalysisProvider base. For a report,
 * buildPayload turns the stored byte records back into JSON under "datas". Support is the only
 * entry point and is reached from TrackTHelper.
 */
package top.brimetor.cf_base_analysis.tech

import app.manifest.ManifestConfig
import org.json.JSONArray
import org.json.JSONObject
import top.brimetor.cf_base_analysis.AnalysisProvider
import top.brimetor.cf_base_analysis.CFAnalysisHelper
import top.brimetor.cf_base_analysis.SeqIdGenerator
import top.brimetor.cf_base_analysis.parseJson

/**
 * The `trackT` reporting: each record, numbered by SeqIdGenerator, is posted to the config's `tt/report_url`,
 * encrypted when `tt/aes` says so. Its provider starts with the first record, which comes after init.
 */
object TrackTSupport {
    /**
     * Because the provider is lazy, it is built and started on the first track call and not when
     * the object loads.
     */
    private val provider by lazy { TrackTAnalysis().apply { start() } }

    fun track(name: String, data: Map<String, Any?>) = provider.push(name, data)

    private class TrackTAnalysis : AnalysisProvider() {
        override val tag: String get() = "TrackTAnalysis"

        // This getter reads the config on every access and gives "" when `tt/report_url` is
        // missing.
        override val reportUrl: String get() = ManifestConfig.getInstance().getString("tt/report_url", "") ?: ""

        override val aesKey: String get() = "tt/aes"

        fun push(name: String, data: Map<String, Any?>) {
            val record = JSONObject()
                .put("seq_id", SeqIdGenerator.INSTANCE.nextSeqId())
                .put("event", name)
                .put("timestamp", System.currentTimeMillis())
                .put("biz", CFAnalysisHelper.biz)
                .put("distinct_id", CFAnalysisHelper.deviceId)
                .put("account_id", CFAnalysisHelper.userId)
                .put("properties", JSONObject(data))
            // When the base class has no reporter, the record is built and then dropped.
            reporter?.push(record.toString(0).toByteArray(Charsets.UTF_8))
        }

        // Every record reaches this point as the UTF-8 JSON text that push wrote. Each one is
        // parsed back into an object, so "datas" holds a JSON array of objects and not an array of
        // strings.
        override fun buildPayload(data: Array<ByteArray>): JSONObject =
            JSONObject().put("datas", JSONArray().apply { data.forEach { put(String(it, Charsets.UTF_8).parseJson()) } })
    }
}
