/*
 * Checks the platform view factory registered as "feed_ad_view": it must decode creation arguments
 * with the standard message codec, return a container that holds one child once the main looper
 * has idled, keep returning that same container, and empty the container on dispose.
 */
package feedad

import android.view.ViewGroup
import com.lorvovo.hebao.AppTest
import io.flutter.plugin.common.StandardMessageCodec
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class FeedAdTest : AppTest() {
    @Test
    fun aFeedAdViewShowsWhatTheSdkAnsweredUntilDisposed() {
        val activity = launch().get()
        val engine = activity.flutterEngine
        val factory = engine.platformViewRegistry.getFactory("feed_ad_view")
        assertEquals(StandardMessageCodec.INSTANCE, factory.createArgsCodec)

        // Id 1 and null creation arguments are passed straight to the factory.
        val platformView = factory.create(RuntimeEnvironment.getApplication(), 1, null)
        val container = platformView.view as ViewGroup
        activity.setContentView(container) // Flutter places the view in the activity's window
        idle()
        assertEquals(1, container.childCount)
        assertEquals(container, platformView.view)

        platformView.dispose()
        assertEquals(0, container.childCount)
    }
}
