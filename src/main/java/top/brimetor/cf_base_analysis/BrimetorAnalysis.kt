/*
 * Encodes each tracked event as one delimited text record for its DataReporter, and uploads the
 * stored records as a JSON array of strings under "datas".
 */
package top.brimetor.cf_base_analysis

import app.manifest.ManifestConfig
import org.json.JSONArray
import org.json.JSONObject

internal class BrimetorAnalysis : AnalysisProvider() {

    override val tag: String
        get() = "BrimetorAnalysis"

    override fun onEvent(name: String, args: Map<String, Any?>?) {
        // Example: name "open" with args {a=1, b=2} at time 1000 gives "open__1000__a::1&&b::2";
        // null args leave the part after the last "__" empty.
        val argsText = args?.entries?.joinToString(separator = "&&") { "${it.key}::${it.value}" }
            ?: ""
        reporter?.push(
            "${name}__${System.currentTimeMillis()}__$argsText"
                .toByteArray(Charsets.UTF_8)
        )
    }

    override fun buildPayload(data: Array<ByteArray>): JSONObject? {
        return JSONObject().apply {
            put("datas", JSONArray().apply {
                data.forEach {
                    put(String(it, Charsets.UTF_8))
                }
            })
        }
    }

    override val reportUrl: String
        get() {
            // Empty when the key is missing, which makes upload skip every batch.
            return ManifestConfig.getInstance().getString("brimetor/report_url", "") ?: ""
        }

    companion object {

        private var started = false

        /**
         * started is set once start returns, so later calls do nothing even when start could not
         * create a reporter.
         */
        fun startOnce() {
            if (started) {
                return
            }
            BrimetorAnalysis().start()
            started = true
        }
    }

}
