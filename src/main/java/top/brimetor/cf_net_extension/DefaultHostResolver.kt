/*
 * Resolves hosts for LittleProxy by trying a chain of resolvers. For each one it drops ignored and
 * private addresses, then picks the fastest-connecting remaining IP through ConnectSelector. The
 * plain system resolver goes first, then NetworkDnsResolver and LocalDnsResolver, both given a
 * system resolver and the shared DnsConfig. The first resolver that yields a reachable address
 * wins.
 */
package top.brimetor.cf_net_extension

import java.net.InetSocketAddress
import java.net.UnknownHostException
import kotlinx.coroutines.runBlocking
import org.littleshoot.proxy.HostResolver
import top.brimetor.cf_base_log.LogManager

class DefaultHostResolver : HostResolver {
    companion object {
        /**
         * A single DnsConfig shared by all instances, created on first use.
         */
        private val dnsConfig: DnsConfig by lazy { DnsConfig() }
    }

    private val connectSelector = ConnectSelector()

    private fun ipToInt(ip: String): Int = ip.split(".").map { it.toInt() }
        .fold(0) { acc, part -> (acc shl 8) + part }

    private fun isSameSubnet(ip: String, networkAddress: String, prefixLength: Int): Boolean {
        val ipInt = ipToInt(ip)
        val networkInt = ipToInt(networkAddress)
        // Kotlin uses only the low five bits of an Int shift count, so -1 shl 32 would stay -1;
        // prefix 0 therefore needs its own case. Prefix 12 gives -1 shl 20, the top 12 bits set.
        val mask = if (prefixLength == 0) 0 else (-1 shl (32 - prefixLength))
        return (ipInt and mask) == (networkInt and mask)
    }

    private fun isPrivateIp(ip: String): Boolean {
        return try {
            isSameSubnet(ip, "192.168.0.0", 16) ||
                    isSameSubnet(ip, "10.0.0.0", 8) ||
                    isSameSubnet(ip, "172.16.0.0", 12) ||
                    ip == "127.0.0.1"
        } catch (e: Throwable) {
            LogManager.getInstance().warnWithTag("DefaultHostResolver", "Error checking private ip: $ip, error: $e")
            false
        }
    }

    private fun selectAddress(ips: List<String>, host: String, port: Int): InetSocketAddress? {
        val filteredIps = ips.filter { !dnsConfig.ignoreIpList.contains(it) }
        // An empty list returns null so the caller moves on to the next resolver.
        if (filteredIps.isEmpty()) {
            return null
        }
        return try {
            // runBlocking holds the calling thread until every connection attempt finishes.
            val ip = runBlocking { connectSelector.selectFastestIp(filteredIps, host, port) }
            InetSocketAddress(ip, port)
        } catch (e: Exception) {
            LogManager.getInstance()
                .warn("Error selecting address: ips: $filteredIps, host: $host, port: $port, error: $e")
            null
        }
    }

    @Throws(UnknownHostException::class)
    override fun resolve(host: String, port: Int): InetSocketAddress {
        LogManager.getInstance().infoWithTag("DefaultHostResolver", "Resolving host: $host, port: $port")
        val resolvers = mutableListOf<AddressResolver>()
        // Fresh resolver instances are built on each call.
        resolvers.add(SystemDnsResolver())
        resolvers.add(NetworkDnsResolver(SystemDnsResolver(), dnsConfig))
        resolvers.add(LocalDnsResolver(SystemDnsResolver(), dnsConfig))
        for (resolver in resolvers) {
            try {
                val ips = resolver.resolve(host, port)
                val filteredIps = ips.filter { !dnsConfig.ignoreIpList.contains(it) }
                val publicIps = filteredIps.filter { !isPrivateIp(it) }
                val address = selectAddress(publicIps, host, port)
                if (address != null) {
                    LogManager.getInstance()
                        .infoWithTag(
                            "DefaultHostResolver",
                            "Use ${resolver.javaClass.simpleName} resolved address for $host: $address"
                        )
                    return address
                }
            } catch (e: Exception) {
                LogManager.getInstance().errorWithTag("DefaultHostResolver", "Error resolving host: $host, error: $e")
            }
        }
        // Reached when no resolver produced a reachable public address.
        throw UnknownHostException("Unable to resolve host: $host")
    }
}
