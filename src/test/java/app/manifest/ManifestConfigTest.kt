/*
 * Checks the app's config store, which is backed by MMKV and needs MMKV.initialize before each
 * test. Nested keys from the bundled config read back as slash-joined paths. An object marked
 * @serialize true stays one JSON string, while false splits it into leaf keys. Lookups of missing
 * or non-leaf keys throw, and values written to an MMKV store survive reinitialization.
 */
package app.manifest

import com.lorvovo.hebao.AppTest
import com.tencent.mmkv.MMKV
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class ManifestConfigTest : AppTest() {
    @Before
    fun setUp() {
        // Runs before any MMKV instance is opened, both by ManifestConfig and by the store test.
        MMKV.initialize(RuntimeEnvironment.getApplication())
    }

    @Test
    fun flattensNestedKeysAndKeepsSerializedObjectsWhole() {
        val config = ManifestConfig.getInstance()
        assertEquals("https://api.example", config.getString("api/url", null))
        assertEquals("YOUR_MI_APP_ID", config.getString("push/android/manifest/MI_APP_ID", null))
        assertEquals("YOUR_REDBOOK_ANDROID_APP_KEY", config.getString("redBook/android/appKey", null))
        assertTrue(config.getBoolean("shushu/aes"))
        assertFalse(config.getBoolean("debug"))

        config.importJson("extra", JSONObject("""{"whole": {"@serialize": true, "a": 1}, "split": {"@serialize": false, "b": "x"}}"""))
        assertEquals(1, JSONObject(config.getString("extra/whole", null)!!).getInt("a"))
        assertEquals("x", config.getString("extra/split/b", null))
        // The serialized object's fields must not also be written as keys of their own.
        assertFalse(config.store.containsKey("extra/whole/a"))
    }

    @Test
    fun aMissingKeyThrows() {
        // The default given to getString does not prevent the throw, so a missing key is an error
        // rather than a fallback.
        assertThrows(IllegalStateException::class.java) { ManifestConfig.getInstance().getString("no/such/key", "fallback") }
        assertThrows(IllegalStateException::class.java) { ManifestConfig.getInstance().getBoolean("api") }
    }

    @Test
    fun storedValuesOutliveAReopenedStore() {
        MMKV.mmkvWithID("common.store").encode("android_open_auto_save", true)
        MMKV.mmkvWithID("common.store").encode("count", 3L)
        MMKV.mmkvWithID("common.store").encode("gone", "x")
        // The key is removed before the reopen, so the check below shows that deletions persist as
        // well as writes.
        MMKV.mmkvWithID("common.store").removeValueForKey("gone")

        MMKV.initialize(RuntimeEnvironment.getApplication())
        val reopened = MMKV.mmkvWithID("common.store")
        assertTrue(reopened.decodeBool("android_open_auto_save", false))
        assertEquals(3L, reopened.decodeLong("count", 0))
        assertFalse(reopened.containsKey("gone"))
    }
}
