package webview

/**
 * The URL filters that a web page's URL is checked against.
 */
object WebViewBridge {
    private val filters = mutableListOf<UrlFilter>()

    @Synchronized
    fun addUrlFilter(filter: UrlFilter) {
        filters.add(filter)
    }

    /** True when any filter intercepts the URL. */
    @Synchronized
    fun shouldInterceptUrl(url: String): Boolean = filters.any { it.shouldInterceptUrl(url) }
}
