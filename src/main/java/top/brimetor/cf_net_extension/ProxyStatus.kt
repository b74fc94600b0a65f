package top.brimetor.cf_net_extension

/**
 * The local web proxy's state: whether it runs, and where it listens.
 */
data class ProxyStatus(val isRunning: Boolean, val host: String?, val port: Int)
