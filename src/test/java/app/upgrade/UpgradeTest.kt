/*
 * Checks the cf_upgrade method channel and its event stream against a local MockWebServer. A
 * download answers true once started and then sends maps to Dart: s is the state, c and t are
 * bytes so far and in total, and f is the finished file's path. Install opens the downloaded APK
 * through a content Uri. Each test listens on the event channel first so that the stream has a
 * listener.
 */
package app.upgrade

import android.content.Intent
import com.lorvovo.hebao.AppTest
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.concurrent.TimeUnit

class UpgradeTest : AppTest() {
    private val channel = "cf_upgrade/channel"
    private val events = "cf_upgrade/events"

    /**
     * Sends a listen call from Dart on the event channel and ignores its reply.
     */
    private fun listenToEvents(engine: FlutterEngine) = engine.dartExecutor.sendFromDart(events, MethodCall("listen", "upgrade")) {}

    /**
     * Each event arrives as an envelope list whose second item is the event map.
     */
    private fun eventsToDart() = toDart.filter { it.first == events }.map { (it.second as List<*>)[1] as Map<*, *> }

    private fun download(engine: FlutterEngine, url: String) =
        engine.call(channel, "upgrade:download", hashMapOf("url" to url, "version" to "2.0", "appName" to "hebao"))

    @Test
    fun aDownloadReportsItsEventsAndThenInstalls() {
        val server = MockWebServer()
        server.enqueue(MockResponse().setBody(Buffer().write(ByteArray(20_000) { 7 })))
        server.enqueue(MockResponse().setResponseCode(404))
        server.start()
        val engine = launch().get().flutterEngine
        listenToEvents(engine)

        // Before any download there is no file, so install answers false. A download without a url
        // also answers false.
        assertEquals(listOf("success", false), engine.call(channel, "upgrade:install"))
        assertEquals(listOf("success", false), engine.call(channel, "upgrade:download", hashMapOf("version" to "2.0")))
        assertEquals(listOf("success", true), download(engine, server.url("/app.apk").toString()))
        waitUntil { eventsToDart().any { it["s"] == 2 } }
        val sent = eventsToDart()
        // The first event reports zero bytes, and the one before last reports all 20,000 of
        // 20,000, leaving the finished event last.
        assertEquals(mapOf("s" to 1, "c" to 0), sent.first())
        assertEquals(mapOf("s" to 1, "c" to 20_000, "t" to 20_000), sent[sent.size - 2])
        val apk = File(sent.last()["f"] as String)
        // The name comes from appName and version: hebao and 2.0 give hebao_2.0.apk.
        assertEquals("hebao_2.0.apk", apk.name)
        assertEquals(20_000L, apk.length())

        assertEquals(listOf("success", true), engine.call(channel, "upgrade:install"))
        val install = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        // The Uri uses the content scheme rather than file, so another app can read the APK.
        assertEquals("content", install.data!!.scheme)

        // The second queued response is a 404, so this download ends with s -2.
        download(engine, server.url("/missing.apk").toString())
        waitUntil { eventsToDart().last()["s"] == -2 }
        assertEquals(null, engine.call(channel, "other"))
        server.shutdown()
    }

    @Test
    fun aCancelledDownloadSaysSo() {
        val server = MockWebServer()
        // 100,000 bytes throttled to 1,024 per 100 ms take about 10 s, which leaves time to cancel
        // mid-transfer.
        server.enqueue(MockResponse().setBody(Buffer().write(ByteArray(100_000))).throttleBody(1024, 100, TimeUnit.MILLISECONDS))
        server.start()
        val engine = launch().get().flutterEngine
        listenToEvents(engine)
        download(engine, server.url("/slow.apk").toString())
        // Waits until bytes have arrived, so the cancel hits a running transfer.
        waitUntil { eventsToDart().any { it["c"] != 0 } }
        assertEquals(listOf("success", true), engine.call(channel, "upgrade:cancel"))
        waitUntil { eventsToDart().last() == mapOf("s" to -1) }
        // A cancelled download must not report completion.
        assertTrue(eventsToDart().none { it["s"] == 2 })
        server.shutdown()
    }
}
