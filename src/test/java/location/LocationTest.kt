/*
 * Drives the location channel as Dart would and reads back what the plugin sends to Dart, using
 * simulated GPS fixes. Permissions and the GPS provider are set before launch. Start answers 1
 * when updates begin and -1 when they cannot. Fixes inside China reach Dart shifted and fixes
 * elsewhere arrive unchanged, and no fix arrives after stop.
 */
package location

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import com.lorvovo.hebao.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class LocationTest : AppTest() {
    private val channel = "cf_location"
    /**
     * Both are getters, so each use looks up the current application and its location service
     * again.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val manager get() = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    // Updates are asked for at most every 3 s: each fix comes 4 s after the one before.
    private fun fix(lat: Double, lng: Double) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)).let { shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
        latitude = lat
        longitude = lng
        accuracy = 5f
        time = System.currentTimeMillis()
        elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
    }) }

    // A GPS fix also reaches the passive provider's listener: each fix counts once.
    private fun fixesToDart() = callsToDart(channel).map { (_, args) -> (args as Map<*, *>).let { it["lat"] as Double to it["lng"] as Double } }.distinct()

    @Test
    fun fixesReachDartInGcjInsideChinaUntilStopped() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val engine = launch().get().flutterEngine

        // Start answers 1 once updates are registered.
        assertEquals(listOf("success", 1), engine.call(channel, "cf_location:start", hashMapOf("withFilter" to false)))
        fix(39.9, 116.4)
        fix(48.85, 2.35)
        idle()
        val (beijing, paris) = fixesToDart()
        // A fix sent as 39.9, 116.4 should arrive as about 39.90140, 116.40624, compared within
        // 1e-4, while the Paris fix arrives exactly as sent.
        assertEquals(39.90140, beijing.first, 1e-4)
        assertEquals(116.40624, beijing.second, 1e-4)
        assertEquals(48.85 to 2.35, paris)

        assertEquals(listOf("success", 1), engine.call(channel, "cf_location:stop"))
        fix(31.2, 121.5)
        idle()
        // The count is still the two fixes sent before stop, so the fix sent after stop never
        // reached Dart.
        assertEquals(2, fixesToDart().size)
        // An unknown method answers null, which is the not-implemented reply.
        assertNull(engine.call(channel, "cf_location:other"))
    }

    @Test
    fun withoutPermissionNoUpdatesStart() {
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val engine = launch().get().flutterEngine
        // With no location permission, start answers -1 and registers no GPS request even though
        // the provider is enabled, so the later fix goes nowhere.
        assertEquals(listOf("success", -1), engine.call(channel, "cf_location:start", hashMapOf("withFilter" to true)))
        assertTrue(shadowOf(manager).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty())
        fix(39.9, 116.4)
        idle()
        assertTrue(fixesToDart().isEmpty())
    }

    @Test
    fun approximateLocationStartsWithoutTheGnssCallback() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val engine = launch().get().flutterEngine
        // Coarse permission alone still starts updates, but the simulated GNSS start must log
        // nothing, which shows the status callback was left unregistered.
        assertEquals(listOf("success", 1), engine.call(channel, "cf_location:start", hashMapOf("withFilter" to true)))
        shadowOf(manager).simulateGnssStatusStarted()
        idle()
        assertTrue(callsToDart("cf_base_log").none { (it.second as Map<*, *>)["msg"] == "Gnss onStarted" })
    }
}
