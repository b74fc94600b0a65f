package top.brimetor.cf_net_extension

import android.content.ComponentName
import com.lorvovo.hebao.AppTest
import io.flutter.embedding.engine.plugins.FlutterPlugin
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy

class WebProxyTest : AppTest() {
    companion object {
        // 127.0.0.1 counts as a private address to the resolver; the rest of the loopback range does not.
        private val loopback: InetAddress = InetAddress.getByName("127.0.0.2")
        /**
         * Both servers are in the companion object, so they start once per class, each on an
         * ephemeral port.
         */
        private val site = MockWebServer().apply {
            dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest) = MockResponse().setBody("hello through the proxy")
            }
            start(loopback, 0)
        }
        private val httpDns = MockWebServer().apply {
            dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest) = when (request.getHeader("cf-domain")) {
                    "svc.invalid" -> MockResponse().setBody("""{"code": 200, "data": ["127.0.0.3", "127.0.0.2"]}""")
                    else -> MockResponse().setBody("""{"code": 200, "data": []}""")
                }
            }
            start(loopback, 0)
        }
    }

    @Before
    fun dnsConfig() = config("dns_config", """{"http_dns_url": "${httpDns.url("").toString().trimEnd('/')}",
        "ignore_ip_list": ["127.0.0.3"], "ip_config": {"cfg.invalid": ["127.0.0.2"]}}""")

    @Test
    fun startWebProxyRunsALoopbackProxyUntilUnbound() {
        val app = RuntimeEnvironment.getApplication()
        // Android creates the bound service; Robolectric leaves that to the test.
        val service = Robolectric.buildService(WebProxyService::class.java).create()
        // Binding to this component now hands back the created service's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, WebProxyService::class.java), service.get().onBind(null))
        val engine = launch().get().flutterEngine

        assertEquals(listOf("success", true), engine.call("cf_net_extension", "startWebProxy"))
        idle()
        val address = callsToDart("cf_base_log").map { (it.second as Map<*, *>)["msg"] as String }.first { it.startsWith("Proxy address changed: ") }
        // The log message is the only place the test learns the proxy's host and port.
        val (host, port) = address.removePrefix("Proxy address changed: ").split(":")
        assertTrue(InetAddress.getByName(host).isLoopbackAddress)

        val client = OkHttpClient.Builder().proxy(Proxy(Proxy.Type.HTTP, InetSocketAddress(host, port.toInt()))).build()
        val response = client.newCall(Request.Builder().url(site.url("/hello")).build()).execute()
        assertEquals("hello through the proxy", response.body!!.string())

        // Detaching the plugin and destroying the service should end with a status log of false.
        engine.plugins.get(CfNetExtensionPlugin::class.java).onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding(app, engine))
        service.destroy()
        idle()
        assertTrue(callsToDart("cf_base_log").any { (it.second as Map<*, *>)["msg"] == "Proxy status updated: false" })
    }

    @Test
    fun hostsResolveThroughSystemThenHttpDnsThenTheConfigList() {
        launch()
        val resolver = DefaultHostResolver()
        // .invalid names do not resolve through the system. svc.invalid therefore needs the HTTP
        // DNS answer, while cfg.invalid gets empty HTTP DNS data and falls back to the config
        // list.
        assertEquals(InetSocketAddress(loopback, site.port), resolver.resolve("svc.invalid", site.port))
        assertEquals(InetSocketAddress(loopback, site.port), resolver.resolve("cfg.invalid", site.port))
        // A literal address resolves directly, and the port passes through unchanged in every
        // case.
        assertEquals(InetSocketAddress(loopback, site.port), resolver.resolve("127.0.0.2", site.port))
    }
}
