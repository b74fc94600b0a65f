/*
 * Runs a LittleProxy HTTP proxy on the loopback interface for as long as the service exists. It
 * starts in onCreate and stops in onDestroy. Its bound clients read the live address through
 * LocalBinder.status. If the start fails, the error is logged and the binder reports a stopped
 * status.
 */
package top.brimetor.cf_net_extension

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import java.net.InetAddress
import java.net.InetSocketAddress
import org.littleshoot.proxy.HttpProxyServer
import org.littleshoot.proxy.impl.DefaultHttpProxyServer
import top.brimetor.cf_base_log.LogManager

/**
 * The local web proxy: an HTTP proxy (LittleProxy) on a free loopback port, resolving host names through
 * DefaultHostResolver, running while the service is bound.
 */
class WebProxyService : Service() {
    private var server: HttpProxyServer? = null

    inner class LocalBinder : Binder() {
        /**
         * The status is computed on each read from the server's listen address, so it shows the
         * real port. With no server, it is (false, null, 0).
         */
        val status: ProxyStatus
            get() = server?.listenAddress?.let { ProxyStatus(true, it.address.hostAddress, it.port) }
                ?: ProxyStatus(false, null, 0)
    }

    override fun onCreate() {
        super.onCreate()
        server = runCatching {
            DefaultHttpProxyServer.bootstrap()
                .withAddress(InetSocketAddress(InetAddress.getLoopbackAddress(), 0))
                .withServerResolver(DefaultHostResolver())
                .start()
        }.onFailure { LogManager.getInstance().errorWithTag("WebProxyService", "proxy failed to start: $it") }.getOrNull()
    }

    override fun onBind(intent: Intent?): IBinder = LocalBinder()

    override fun onDestroy() {
        server?.stop()
        // Clearing server makes a LocalBinder that is still held report "stopped" after destroy.
        server = null
        super.onDestroy()
    }
}
