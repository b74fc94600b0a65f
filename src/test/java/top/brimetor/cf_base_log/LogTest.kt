/*
 * Checks the log channel. Each line goes to Dart as a map of message, level and optional tag, and
 * is also written to the log files read through the logger's file provider. Uploads need
 * setup_cflog with a device id and biz, post the files to the URL from config, and report each
 * outcome to Dart as an uploadLogResult keyed by the uploadId the call returned. Mail hands the
 * files to a chooser.
 */
package top.brimetor.cf_base_log

import android.content.Intent
import com.lorvovo.hebao.AppTest
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class LogTest : AppTest() {
    private val channel = "cf_base_log"

    /**
     * Only the asynchronous upload outcomes, in the order Dart received them.
     */
    private fun uploadResults() = callsToDart(channel).filter { it.first == "uploadLogResult" }.map { it.second as Map<*, *> }

    @Test
    fun linesAtEachLevelReachTheFilesAndDart() {
        val engine = launch().get().flutterEngine
        engine.call(channel, "cflog", "plain line")
        engine.call(channel, "cflogWithLevel", hashMapOf("msg" to "warned", "level" to 900, "tag" to "T"))
        engine.call(channel, "cflogWithLevel", hashMapOf("msg" to "failed", "level" to 1000))

        val sent = callsToDart(channel).map { it.second as Map<*, *> }
        // A plain cflog line gets level 800 and tag CFBaseLog, while a cflogWithLevel call without
        // a tag sends no tag to Dart.
        assertTrue(sent.contains(mapOf("msg" to "plain line", "level" to 800, "tag" to "CFBaseLog")))
        assertTrue(sent.contains(mapOf("msg" to "warned", "level" to 900, "tag" to "T")))
        assertTrue(sent.contains(mapOf("msg" to "failed", "level" to 1000)))
        val files = (LogManager.getInstance().logger as LogImpl).fileProvider.listLogFiles()!!.joinToString { it.readText() }
        // In the files the levels read as 800 INFO, 900 WARNING and 1000 ERROR, and an untagged
        // line is written with CFBaseLog.
        listOf("INFO [CFBaseLog] plain line", "WARNING [T] warned", "ERROR [CFBaseLog] failed").forEach { assertTrue(it, files.contains(it)) }
    }

    @Test
    fun uploadNeedsSetupThenPostsTheFilesToTheLogService() {
        val engine = launch().get().flutterEngine
        // Setup here has no device id or biz, so the upload fails right away and its only result
        // carries the id that uploadLog returned.
        engine.call(channel, "setup_cflog", hashMapOf<String, Any>())
        val firstId = (engine.call(channel, "uploadLog", hashMapOf("needAsyncResult" to true)) as List<*>)[1]
        assertEquals(listOf(mapOf("uploadId" to firstId, "success" to false)), uploadResults())

        val server = MockWebServer()
        // The responses are queued in order: the first upload gets 200 and the second gets 500.
        server.enqueue(MockResponse())
        server.enqueue(MockResponse().setResponseCode(500))
        server.start()
        config("logger/url", server.url("/logs").toString())
        engine.call(channel, "setup_cflog", hashMapOf("deviceID" to "dev-1", "biz" to "hebao"))
        engine.call(channel, "cflog", "a line to upload")
        // This counts as the second result because the failed one from before setup is still in
        // the list.
        engine.call(channel, "uploadLog", hashMapOf("needAsyncResult" to true, "fromMQ" to true, "uid" to 42))
        waitUntil { uploadResults().size == 2 }
        assertEquals(true, uploadResults()[1]["success"])
        val body = server.takeRequest().body.readUtf8()
        // The uid is given as a number and appears in the body as text.
        listOf("dev-1", "hebao", "42", "a line to upload").forEach { assertTrue(it, body.contains(it)) }

        engine.call(channel, "uploadLog", hashMapOf("needAsyncResult" to true, "fromMQ" to true))
        waitUntil { uploadResults().size == 3 }
        // The 500 response becomes success false.
        assertEquals(false, uploadResults()[2]["success"])
        server.shutdown()
    }

    @Test
    fun uploadWithNoLogFilesYetAnswersFalse() {
        val engine = launch().get().flutterEngine
        val server = MockWebServer().apply { enqueue(MockResponse()); start() }
        config("logger/url", server.url("/logs").toString())
        engine.call(channel, "setup_cflog", hashMapOf("deviceID" to "dev-1", "biz" to "hebao"))
        (LogManager.getInstance().logger as LogImpl).fileProvider.listLogFiles()!!.forEach { it.delete() }
        val id = (engine.call(channel, "uploadLog", hashMapOf("needAsyncResult" to true, "fromMQ" to true)) as List<*>)[1]
        waitUntil { uploadResults().isNotEmpty() }
        assertEquals(listOf(mapOf("uploadId" to id, "success" to false)), uploadResults())
        server.shutdown()
    }

    @Test
    fun mailCarriesTheLogFiles() {
        val engine = launch().get().flutterEngine
        engine.call(channel, "setup_cflog", hashMapOf("deviceID" to "dev-1", "biz" to "hebao"))
        engine.call(channel, "cflog", "a line to mail")
        assertEquals(listOf("success", true), engine.call(channel, "sendWithMail", hashMapOf("toRecipients" to arrayListOf("dev@example.com"))))

        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        @Suppress("DEPRECATION")
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.action)
        assertEquals(listOf("dev@example.com"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        assertTrue(mail.getParcelableArrayListExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!.isNotEmpty())
    }
}
