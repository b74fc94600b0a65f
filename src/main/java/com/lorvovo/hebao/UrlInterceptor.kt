/*
 * Tells the WebView bridge to intercept any URL that contains one of four scheme prefixes.
 */
package com.lorvovo.hebao

import webview.UrlFilter

class UrlInterceptor : UrlFilter {
    override fun shouldInterceptUrl(url: String): Boolean {
        return url.contains("content://")
                || url.contains("kabi://appWidget")
                || url.contains("hebao://bill_detail")
                || url.contains("hebao://autosave")
    }
}
