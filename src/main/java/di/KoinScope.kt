/*
 * Pairs a Koin container with a mutable map of instances.
 */
package di

import org.koin.core.Koin

class KoinScope(val _koin: Koin) {
    val instances: HashMap<Any, Any> = HashMap()
}
