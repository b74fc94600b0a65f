/*
 * Checks the identifier channel. syncOaid answers true at once. Given a certificate, it sends
 * exactly one syncOaidResult to Dart, with empty ids when no identifier service answers. Without a
 * certificate it sends nothing.
 */
package top.brimetor.cf_oaid

import com.lorvovo.hebao.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test

class OaidTest : AppTest() {
    private val channel = "cf_oaid"

    @Test
    fun theIdsReachDartOnceEvenWithoutTheIdentifierService() {
        val engine = launch().get().flutterEngine
        assertEquals(listOf("success", true), engine.call(channel, "syncOaid", hashMapOf("oaidCert" to "-----BEGIN CERTIFICATE-----")))
        waitUntil { callsToDart(channel).isNotEmpty() }
        Thread.sleep(700) // past the 500 ms timeout, which must not answer a second time
        idle()
        assertEquals(listOf("syncOaidResult" to mapOf("oaid" to "", "vaid" to "", "adid" to "")), callsToDart(channel))
    }

    @Test
    fun withoutACertificateNothingIsAsked() {
        val engine = launch().get().flutterEngine
        // There is no oaidCert key, so no request starts and no result follows, even after the
        // timeout window.
        assertEquals(listOf("success", true), engine.call(channel, "syncOaid", hashMapOf<String, Any>()))
        Thread.sleep(700)
        idle()
        assertEquals(emptyList<Any>(), callsToDart(channel))
        assertEquals(null, engine.call(channel, "other"))
    }
}
