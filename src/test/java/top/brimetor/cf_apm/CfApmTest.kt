/*
 * Checks the crash and ANR monitor started by CfApmInitializer.create. A meta-data flag can turn
 * it off. Otherwise it replaces the default uncaught-exception handler, writes a crash record,
 * logs to Dart, and still hands the throwable to the handler that was set before it.
 */
package top.brimetor.cf_apm

import android.os.Bundle
import com.lorvovo.hebao.AppTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

class CfApmTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Captured when the test instance is built and restored after each test, so handlers installed
     * here do not carry into later tests.
     */
    private val original = Thread.getDefaultUncaughtExceptionHandler()
    private val reachedBefore = mutableListOf<Throwable>()

    private fun startWith(enabled: Boolean?) {
        // A null flag removes the meta-data entirely. The recording handler is installed before
        // create, so chaining from the monitor to it can be observed.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo.metaData =
            enabled?.let { Bundle().apply { putBoolean("top.brimetor.cf_apm.ENABLE_AUTO_INIT", it) } }
        Thread.setDefaultUncaughtExceptionHandler { _, e -> reachedBefore.add(e) }
        CfApmInitializer().create(app)
    }

    private fun logged(prefix: String) = callsToDart("cf_base_log").any { ((it.second as Map<*, *>)["msg"] as String).startsWith(prefix) }

    @After
    fun restoreHandler() = Thread.setDefaultUncaughtExceptionHandler(original)

    @Test
    fun turnedOffByMetaDataNothingIsInstalled() {
        startWith(false)
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        CfApmInitializer().create(app)
        // With the flag false, a second create leaves the default handler as it was.
        assertSame(handler, Thread.getDefaultUncaughtExceptionHandler())
    }

    @Test
    fun anUncaughtExceptionIsRecordedLoggedAndHandedOn() {
        launch()
        startWith(null)
        val before = Thread.getDefaultUncaughtExceptionHandler()
        startWith(true)
        assertNotSame(before, Thread.getDefaultUncaughtExceptionHandler())

        // join makes the handler finish running before the checks.
        Thread { throw IllegalStateException("boom") }.apply { start(); join() }
        idle()
        assertEquals("boom", reachedBefore.single().message)
        // Exactly one crash record is expected under filesDir/cflog/crash.
        val record = File(app.filesDir, "cflog/crash").listFiles()!!.single().readText()
        assertTrue(record.contains("IllegalStateException: boom"))
        waitUntil { logged("Java crash occurred") }
    }

    @Test
    fun aStalledMainThreadReachesTheAnrCallback() {
        launch()
        startWith(true)
        idle()
        Thread.sleep(6_500) // the main thread runs nothing meanwhile
        waitUntil { logged("ANR occurred") }
    }
}
