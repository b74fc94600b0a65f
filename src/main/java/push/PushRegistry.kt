/*
 * register adds a provider once and ignores one equal to a provider already present. providers
 * returns a copy, so callers can iterate while others register.
 */
package push

import top.brimetor.base.push.PushProvider

/**
 * The push providers registered at start.
 */
object PushRegistry {
    private val registered = mutableListOf<PushProvider>()

    val providers: List<PushProvider> get() = synchronized(this) { registered.toList() }

    @Synchronized
    fun register(provider: PushProvider) {
        if (provider !in registered) registered.add(provider)
    }
}
