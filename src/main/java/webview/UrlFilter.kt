/*
 * Declares one check that decides whether a given URL should be intercepted.
 */
package webview

interface UrlFilter {
    fun shouldInterceptUrl(url: String): Boolean
}
