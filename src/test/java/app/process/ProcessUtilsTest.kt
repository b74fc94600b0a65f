package app.process

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ProcessUtilsTest {
    @Test
    fun theAppRunsInItsMainProcess() {
        assertTrue(isMainProcess(RuntimeEnvironment.getApplication()))
    }
}
