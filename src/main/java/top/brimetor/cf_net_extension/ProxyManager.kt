/*
 * Binds WebProxyService, caches the ProxyStatus that its binder reports, and passes changes to the
 * registered listeners. On connect, the service's status is taken. On disconnect or unbind, a
 * stopped status with no host is set. For each listener, update calls the address and running
 * callbacks only when those parts changed, and calls the status callback every time.
 */
package top.brimetor.cf_net_extension

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder

/**
 * Binds the local web proxy service and tells its listeners where the proxy listens and whether it runs.
 */
class ProxyManager(private val context: Context) {
    interface Listener {
        fun onProxyAddressChanged(address: String?)

        fun onProxyRunningChanged(isRunning: Boolean)

        fun onProxyStatusChanged(status: ProxyStatus?)
    }

    private val listeners = mutableListOf<Listener>()
    private var status: ProxyStatus? = null
    private var bound = false

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // The cast works only for the in-process binder from WebProxyService.onBind. A binder
            // from elsewhere would throw ClassCastException.
            update((service as WebProxyService.LocalBinder).status)
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            update(ProxyStatus(false, null, 0))
        }
    }

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    fun bindService() {
        if (!bound) {
            // bound holds bindService's result, so a failed bind leaves it false and a later call
            // tries again.
            bound = context.bindService(Intent(context, WebProxyService::class.java), connection, Context.BIND_AUTO_CREATE)
        }
    }

    fun unbindService() {
        if (bound) {
            bound = false
            context.unbindService(connection)
            // unbindService does not trigger onServiceDisconnected, so the stopped status is
            // pushed here by hand.
            update(ProxyStatus(false, null, 0))
        }
    }

    fun getHost(): String = status?.host ?: ""

    fun getPort(): Int = status?.port ?: 0

    private fun update(newStatus: ProxyStatus) {
        val before = status
        status = newStatus
        listeners.toList().forEach {
            if (before?.host != newStatus.host || before?.port != newStatus.port) {
                // A null host reports a null address, whatever the port.
                it.onProxyAddressChanged(newStatus.host?.let { host -> "$host:${newStatus.port}" })
            }
            if (before?.isRunning != newStatus.isRunning) it.onProxyRunningChanged(newStatus.isRunning)
            it.onProxyStatusChanged(newStatus)
        }
    }
}
