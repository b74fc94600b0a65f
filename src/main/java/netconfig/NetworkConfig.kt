package netconfig

import okhttp3.Interceptor

/**
 * What the app's HTTP client is built with: the base URL of its API and its interceptors.
 */
class NetworkConfig(private val baseUrl: String?, private val interceptors: List<Interceptor>?) {
    fun baseUrl(): String? = baseUrl

    fun interceptors(): List<Interceptor>? = interceptors
}
