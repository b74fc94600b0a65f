/*
 * Picks the candidate IP for a host that answers fastest, connecting to all of them at once on the
 * IO dispatcher and timing each attempt. On port 443 the timing also covers a TLS handshake with
 * SNI set to the host and a hostname check. A failed attempt only rules out that IP.
 */
package top.brimetor.cf_net_extension

import java.net.InetSocketAddress
import java.net.Socket
import java.net.SocketException
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SNIHostName
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSocket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import top.brimetor.cf_base_log.LogManager

class ConnectSelector {
    /**
     * init(null, null, null) uses the default key managers, trust managers and random source.
     */
    private val sslContext: SSLContext = SSLContext.getInstance("TLS").apply { init(null, null, null) }

    suspend fun selectFastestIp(
        ips: List<String>,
        host: String,
        port: Int = 80,
        connectTimeoutMs: Int = 5000,
    ): String = coroutineScope {
        // An empty list throws here without starting any task; the same exception is thrown when
        // every attempt fails.
        if (ips.isEmpty()) throw SocketException("No available IPs")

        val tasks = ips.map { ip ->
            async(Dispatchers.IO) {
                connectAndMeasure(ip, port, host, connectTimeoutMs)
            }
        }

        // awaitAll waits for every attempt, so the call lasts as long as the slowest one.
        // Durations of 30 ms, null and 12 ms select the third IP.
        return@coroutineScope tasks.awaitAll()
            .filter { it.duration != null }
            .minByOrNull { it.duration!! }
            ?.ip ?: throw SocketException("No available IPs")
    }

    private data class ConnectResult(val ip: String, val duration: Long?)

    /**
     * Time runs from before the TCP connect until after the handshake and check; a null duration
     * marks failure.
     */
    private fun connectAndMeasure(ip: String, port: Int, host: String, connectTimeoutMs: Int): ConnectResult {
        val startTime = System.nanoTime()
        return try {
            Socket().use { socket ->
                socket.connect(InetSocketAddress(ip, port), connectTimeoutMs)
                if (port == 443) {
                    // autoClose true makes closing the TLS socket also close the plain socket
                    // under it.
                    sslContext.socketFactory.createSocket(socket, host, port, true).use {
                        val sslSocket = it as SSLSocket
                        sslSocket.enabledProtocols = arrayOf("TLSv1.2", "TLSv1.3")
                        val parameters = sslSocket.sslParameters
                        parameters.serverNames = listOf(SNIHostName(host))
                        sslSocket.sslParameters = parameters
                        sslSocket.startHandshake()

                        val session = sslSocket.session
                        // The handshake does not itself match the certificate to the host, so the
                        // default verifier checks it here.
                        if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(host, session)) {
                            throw SSLPeerUnverifiedException("Hostname verification failed for $host")
                        }
                    }
                }
                ConnectResult(ip, System.nanoTime() - startTime)
            }
        } catch (e: Exception) {
            LogManager.getInstance().warn("Connect to $ip failed: $e")
            ConnectResult(ip, null)
        }
    }
}
