/*
 * Mutable holder for an HTTP request's URL, method, body, headers and parameters. Defaults are
 * GET, UTF-8, 5000 ms connect and read timeouts, no retries and redirects followed.
 */
package ad.insight.mapper;

import android.text.TextUtils;

import java.util.Map;

public class HttpRequest {

    public String url;
    public String body;
    public Map headers;
    public Map params;
    public int connectTimeout = 5000;
    public int readTimeout = 5000;
    public String method = "GET";
    public String charset = "UTF-8";
    public int retryCount =0;
    public boolean followRedirects = true;


    public Map getHeaders() {
        return headers;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setHeaders(Map headers) {
        this.headers = headers;
    }


    public void setFollowRedirects(boolean followRedirects) {
        this.followRedirects = followRedirects;
    }

    public String getBody() {
        return body;
    }

    public void setMethod(String method) {
        // Only the exact strings GET and POST are accepted; any other value, including lowercase
        // or null, is ignored and the previous method is kept.
        if (TextUtils.equals("GET", method) || TextUtils.equals("POST", method)) {
            this.method = method;
        }
    }

    public void setParams(Map params) {
        this.params = params;
    }

    public String getMethod() {
        return method;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

}
