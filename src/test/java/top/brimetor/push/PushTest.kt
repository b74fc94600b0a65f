/*
 * Checks the push module against a local MockWebServer. A PushProvider joins PushRegistry once the
 * initiators run. PushReport posts the device token, asks for a test push in a debug build, and
 * logs to Dart when the server fails. The server answers its queued responses in request order:
 * the two 200 bodies go to the first report and the mock push, and the 500 goes to the second
 * report.
 */
package top.brimetor.push

import com.lorvovo.hebao.AppTest
import initiator.InitiatorManager
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import push.PushRegistry
import top.brimetor.App
import top.brimetor.base.push.PushProvider
import top.brimetor.cf_base_deviceinfo.DeviceStore
import top.brimetor.push.http.PushReport

class PushTest : AppTest() {
    /**
     * The smallest provider: only its name is given.
     */
    class VendorPush : PushProvider() {
        override fun providerName() = "vendor"
    }

    @Test
    fun aProviderRegistersItselfWhenTheInitiatorsRun() {
        val provider = VendorPush()
        InitiatorManager.register(provider)
        InitiatorManager.initAll(App.getApp(), App.currentProcessName())
        assertTrue(PushRegistry.providers.contains(provider))
    }

    @Test
    fun theTokenIsReportedAndADebugBuildAsksForATestPush() {
        val server = MockWebServer()
        server.enqueue(MockResponse().setBody("""{"code": 200}"""))
        server.enqueue(MockResponse().setBody("""{"code": 200}"""))
        server.enqueue(MockResponse().setResponseCode(500))
        server.start()
        launch()
        config("push/url", server.url("/").toString())
        config("debug", true)
        DeviceStore.setOldDeviceId("dev-9")
        DeviceStore.syncDeviceInfo(App.getApp(), "huawei")
        PushReport.store.encode("pushState", true)
        PushReport.store.encode("user_id", "u1")

        PushReport.reportPushToken("tok", "u1")
        // The report is sent asynchronously, so the test waits for the server to count it before
        // reading its body.
        waitUntil { server.requestCount == 1 }
        val report = server.takeRequest()
        assertEquals("/devices/report", report.path)
        val body = JSONObject(report.body.readUtf8())
        listOf("biz" to "hebao", "os" to "android", "device_id" to "dev-9", "user_id" to "u1", "push_token" to "tok", "push_enable" to true)
            .forEach { (key, value) -> assertEquals(key, value, body.get(key)) }

        PushReport.mockPush()
        waitUntil { server.requestCount == 2 }
        val mock = server.takeRequest()
        assertEquals("/mocks/create_push", mock.path)
        // The alias joins the biz name and the user id: "hebao" and "u1" give "hebao_u1".
        assertEquals("hebao_u1", JSONObject(mock.body.readUtf8()).getJSONArray("aliases").getString(0))

        PushReport.reportPushToken("tok", "u1")
        // The third queued response is a 500, so this report fails and the app sends a log message
        // to Dart on cf_base_log.
        waitUntil { callsToDart("cf_base_log").any { (it.second as Map<*, *>)["msg"] == "请求上报接口发生异常" } }
        server.shutdown()
    }
}
