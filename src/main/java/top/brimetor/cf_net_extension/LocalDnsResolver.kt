/*
 * Returns the host's IPs from DnsConfig, followed by those of the optional upstream resolver,
 * merged into one set.
 */
package top.brimetor.cf_net_extension

import top.brimetor.cf_base_log.LogManager

class LocalDnsResolver(
    private val upstream: AddressResolver?,
    val config: DnsConfig,
) : AddressResolver {
    override fun resolve(host: String, port: Int): Set<String> {
        LogManager.getInstance().info("LocalDNSResolver dns config: ${config}")
        try {
            val ipList = config.localIpConfig[host] ?: listOf()
            return ipList.toSet() + (upstream?.resolve(host, port) ?: setOf())
        } catch (e: Throwable) {
            LogManager.getInstance().warn("Error getting local ip list: $e")
            return setOf()
        }
    }
}
