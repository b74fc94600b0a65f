/*
 * Checks the analysis channel end to end against one local server that stands in for all four
 * report URLs. Calls made before analysis:init answer true but send nothing. After init, each
 * provider posts to its own configured path. Three of the four paths get AES-encrypted bodies
 * flagged by an AESEnable header, while /tt gets plain JSON. The first /events request is answered
 * with 500 to show that its batch is sent again unchanged.
 */
package top.brimetor.cf_base_analysis

import android.util.Base64
import com.lorvovo.hebao.AppTest
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import top.brimetor.App
import top.brimetor.cf_base_deviceinfo.DeviceInfo
import top.brimetor.cf_base_deviceinfo.DeviceStore
import java.util.Collections
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class AnalysisTest : AppTest() {
    private val channel = "cf_base_analysis"
    /**
     * Synchronized because the dispatcher adds requests on the server's threads while the test
     * reads the list.
     */
    private val received = Collections.synchronizedList(mutableListOf<RecordedRequest>())

    /**
     * Reverses the body encoding the client is expected to use: Base64, then AES/CBC/PKCS5, with
     * the same 16-byte literal serving as both key and IV.
     */
    private fun decrypt(body: String): String {
        val key = "AES_KEY_16_BYTES".toByteArray()
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(key))
        return String(cipher.doFinal(Base64.decode(body, Base64.DEFAULT)))
    }

    /**
     * This is a prefix match, so a path that carries a query string, as /poke does, still counts.
     */
    private fun to(path: String) = received.filter { it.path!!.startsWith(path) }

    @Test
    fun callsQueueUntilInitThenEachProviderReportsToItsUrl() {
        var failFirstEvent = true
        val server = MockWebServer()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                received.add(request)
                // Only the first /events request fails; clearing the flag lets the retry succeed.
                if (request.path!!.startsWith("/events") && failFirstEvent) {
                    failFirstEvent = false
                    return MockResponse().setResponseCode(500)
                }
                return MockResponse()
            }
        }
        server.start()
        val engine = launch().get().flutterEngine
        listOf("brimetor/report_url" to "/poke", "shushu/event_url" to "/events", "shushu/user_url" to "/users", "tt/report_url" to "/tt")
            .forEach { (key, path) -> config(key, server.url(path).toString()) }
        // Set before the sync so that the stored device id, dev-3, appears as the device_id query
        // parameter on /poke.
        DeviceStore.setOldDeviceId("dev-3")
        DeviceStore.syncDeviceInfo(App.getApp(), "huawei")
        val stamp = System.currentTimeMillis()

        assertEquals(listOf("success", true), engine.call(channel, "analysis:event", hashMapOf("ev" to "open", "arg" to hashMapOf("from" to "icon"))))
        assertEquals(listOf("success", true), engine.call(channel, "analysis:track", hashMapOf("user_id" to "u7", "ev" to "pay", "arg" to hashMapOf("__timestamp__" to stamp, "amount" to 5))))
        // Nothing may reach the server during these 1.5 s, because events sent before init are
        // held back.
        Thread.sleep(1500)
        assertTrue(received.isEmpty())

        assertEquals(listOf("success", true), engine.call(channel, "analysis:init"))
        assertEquals(listOf("success", true), engine.call(channel, "analysis:userId_set", hashMapOf("user_id" to "u7")))
        assertEquals(listOf("success", true), engine.call(channel, "analysis:userSet", hashMapOf("user_id" to "u7", "arg" to hashMapOf("__timestamp__" to stamp, "vip" to true))))
        assertEquals(listOf("success", true), engine.call(channel, "analysis:trackT", hashMapOf("ev" to "page_load", "arg" to hashMapOf("ms" to 120))))
        assertEquals(listOf("success", DeviceInfo.deviceId()), engine.call(channel, "analysis:distinctID_get"))

        // At least two /events requests are needed: the one answered with 500 and its retry.
        waitUntil { to("/poke").isNotEmpty() && to("/users").isNotEmpty() && to("/tt").isNotEmpty() && to("/events").size >= 2 }
        val poke = to("/poke").first()
        assertEquals("YES", poke.getHeader("AESEnable"))
        assertEquals("dev-3", poke.requestUrl!!.queryParameter("device_id"))
        // The first datas entry is a string that starts with the event name followed by two
        // underscores.
        assertTrue(JSONObject(decrypt(poke.body.readUtf8())).getJSONArray("datas").getString(0).startsWith("open__"))

        val failed = JSONObject(decrypt(to("/events")[0].body.readUtf8())).getJSONArray("datas").getJSONObject(0)
        val retried = JSONObject(decrypt(to("/events")[1].body.readUtf8())).getJSONArray("datas").getJSONObject(0)
        // Identical bodies show that the failed batch was kept and sent again as it was.
        assertEquals(failed.toString(), retried.toString())
        assertEquals("pay", retried.getJSONObject("event").getString("name"))
        assertEquals("u7", retried.getString("account_id"))

        val user = JSONObject(decrypt(to("/users").first().body.readUtf8())).getJSONArray("datas").getJSONObject(0)
        assertEquals(true, user.getJSONObject("properties").getBoolean("vip"))

        assertEquals("NO", to("/tt").first().getHeader("AESEnable"))
        // The crash monitor's app_start, tracked at start before init, goes out too, possibly in another batch.
        val ttRecords = { to("/tt").flatMap { request ->
            JSONObject(request.body.clone().readUtf8()).getJSONArray("datas").let { all -> (0 until all.length()).map { all.getJSONObject(it) } }
        } }
        waitUntil { ttRecords().any { it.getString("event") == "page_load" } }
        assertTrue(ttRecords().any { it.getString("event") == "app_start" })
        val record = ttRecords().single { it.getString("event") == "page_load" }
        assertEquals("u7", record.getString("account_id"))
        assertEquals(120, record.getJSONObject("properties").getInt("ms"))
        server.shutdown()
    }
}
