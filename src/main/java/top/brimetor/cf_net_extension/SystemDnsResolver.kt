/*
 * Resolves a host through the platform resolver with InetAddress.getAllByName and returns every
 * address as text. Any failure, such as an unknown host, gives an empty set.
 */
package top.brimetor.cf_net_extension

import top.brimetor.cf_base_log.LogManager
import java.net.InetAddress

class SystemDnsResolver : AddressResolver {
    override fun resolve(host: String, port: Int): Set<String> {
        LogManager.getInstance().info("[SystemDNSResolver]resolve: ${host}")
        try {
            val address = InetAddress.getAllByName(host)
            val ipList = address?.mapNotNull { it.hostAddress }
            return ipList?.toSet() ?: setOf()
        } catch (e: Throwable) {
            return setOf()
        }
    }
}
