/*
 * Reads a JSON string stored under the dns_config key of the manifest config once, when the object
 * is built, and unpacks it into three public settings: a set of ignored IPs, a per-host map of
 * fixed IP lists that LocalDnsResolver reads, and the base URL that NetworkDnsResolver queries.
 * Any parse error is logged and keeps whatever was already filled in before it.
 */
package top.brimetor.cf_net_extension

import android.util.Log
import app.manifest.ManifestConfig
import org.json.JSONObject

class DnsConfig {
    val ignoreIpList: MutableSet<String> = mutableSetOf()
    /**
     * Keyed by the exact host string from ip_config, so a lookup must match that text exactly,
     * with no case folding or wildcard matching.
     */
    val localIpConfig: MutableMap<String, List<String>> = mutableMapOf()
    var httpDnsUrl: String = "https://api.resolver.example"
        private set

    override fun toString(): String {
        return "ignoreIpList: ${ignoreIpList}, localIpConfig: ${localIpConfig}"
    }

    init {
        // 从manifest config中读取dns配置，并解析为相应的对象
        try {
            val rawConfig =
                ManifestConfig.getInstance().getString("dns_config", null)
            if (rawConfig != null) {
                val jsonObject = JSONObject(rawConfig)
                if (jsonObject.has("ignore_ip_list")) {
                    val ignoreIpArray = jsonObject.getJSONArray("ignore_ip_list")
                    val ignoreIpCount = ignoreIpArray.length()
                    // With an empty array the range is 0..-1 and nothing is added, and repeated
                    // entries collapse into one in the set.
                    for (i in 0..ignoreIpCount - 1) {
                        val ignoreIp = ignoreIpArray.getString(i)
                        ignoreIpList.add(ignoreIp)
                    }
                }
                if (jsonObject.has("ip_config")) {
                    val ipConfig = jsonObject.getJSONObject("ip_config")
                    val keys = ipConfig.keys()
                    for (i in keys) {
                        val ipArray = ipConfig.getJSONArray(i)
                        val ipList = mutableListOf<String>()
                        val count = ipArray.length()
                        for (j in 0..count - 1) {
                            val ip = ipArray.getString(j)
                            ipList.add(ip)
                        }
                        localIpConfig.put(i, ipList)
                    }
                }
                if (jsonObject.has("http_dns_url")) {
                    httpDnsUrl = jsonObject.getString("http_dns_url")
                }
            }
        } catch (e: Exception) {
            Log.e("DNSConfig", "error parsing dns_config", e)
        }
    }
}
