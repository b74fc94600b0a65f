package top.brimetor.cf_net_extension

/**
 * Resolves a host name to its IP addresses (empty when it can't).
 */
interface AddressResolver {
    fun resolve(host: String, port: Int): Set<String>
}
