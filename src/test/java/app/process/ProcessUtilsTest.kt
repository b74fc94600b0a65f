/*
 * Checks that isMainProcess recognizes Robolectric's application as running in the app's main
 * process.
 */
package app.process

import com.lorvovo.hebao.AppTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class ProcessUtilsTest : AppTest() {
    @Test
    fun theAppRunsInItsMainProcess() {
        assertTrue(isMainProcess(RuntimeEnvironment.getApplication()))
    }
}
