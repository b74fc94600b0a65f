/*
 * Looks up a host over HTTP at the URL from DnsConfig and merges the answer with that of the
 * optional upstream resolver. Answers go into a process-wide in-memory cache keyed only by host
 * name. All instances share this cache, and a hit skips the network for 15 minutes.
 */
package top.brimetor.cf_net_extension

import top.brimetor.cf_base_log.LogManager
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject

class NetworkDnsResolver(private val upstream: AddressResolver?, val dnsConfig: DnsConfig) :
    AddressResolver {
    companion object {
        private val cache by lazy { ConcurrentHashMap<String, CacheEntry>() }
    }

    private data class CacheEntry(val ips: List<String>, val timestamp: Long)

    private fun resolveInternal(domain: String): List<String> {
        LogManager.getInstance().info("[NetworkDNSResolver]resolveInternal: ${domain}")
        // 1. 纯内存缓存，避免联网
        cache[domain]?.let {
            // 15 * 60 * 1000 = 900000 ms, so an entry stored at time t is served until t + 899999
            // and is removed on the first lookup after that.
            if (System.currentTimeMillis() - it.timestamp < 15 * 60 * 1000) {
                return it.ips
            }
            cache.remove(domain)
        }
        val url = dnsConfig.httpDnsUrl
        if (url.isEmpty()) {
            return listOf()
        }
        val ipList = mutableListOf<String>()
        var connection: HttpURLConnection? = null
        try {
            // Sends GET to <url>/config/dns with the host in the cf-domain header, and the connect
            // and read steps each give up after 5000 ms.
            val connectUrl = URL("$url/config/dns")
            connection = connectUrl.openConnection() as HttpURLConnection
            connection.requestMethod = "GET"
            connection.connectTimeout = 5000
            connection.readTimeout = 5000
            connection.setRequestProperty("cf-domain", domain)
            connection.setRequestProperty("Accept", "application/json")
            val responseCode = connection.responseCode
            if (responseCode != 200) {
                throw Exception("response code: $responseCode")
            }
            val responseText = connection.inputStream.bufferedReader().use { it.readText() }
            LogManager.getInstance().info("[NetworkDNSResolver]response text: ${responseText}")
            val json = JSONObject(responseText)
            // Only a body whose code field is 200 counts. Non-string items in its data array are
            // skipped, so a body without code or data gives an empty list.
            if (json.optInt("code") == 200) {
                val ipArray = json.optJSONArray("data")
                if (ipArray != null) {
                    for (i in 0..<ipArray.length()) {
                        val opt = ipArray.opt(i)
                        if (opt is String) {
                            ipList.add(opt)
                        }
                    }
                }
            }
            // Empty answers are not cached, so a failed or empty lookup is tried again on every
            // call.
            if (ipList.isNotEmpty()) {
                cache[domain] = CacheEntry(ipList, System.currentTimeMillis())
            }
        } catch (e: Exception) {
            // Log the error and return no addresses
            LogManager.getInstance().info("[NetworkDNSResolver] fail to get ip list: $e")
            return listOf()
        } finally {
            connection?.disconnect()
        }
        return ipList
    }

    override fun resolve(host: String, port: Int): Set<String> {
        // The upstream is asked first on every call, even when the cache would answer for this
        // host.
        val upstreamIps = upstream?.resolve(host, port) ?: setOf()
        val networkIps = resolveInternal(host)
        return upstreamIps + networkIps;
    }
}
