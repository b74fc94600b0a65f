/*
 * Wraps a FrameLayout as a Flutter platform view whose content is filled with a feed ad once
 * loading finishes. The first getView creates the container and starts the load. The ad view comes
 * back through the FeedAdManager callback and is attached via post on the container's queue.
 * dispose empties the container but keeps it.
 */
package feedad

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import io.flutter.plugin.platform.PlatformView

class FeedAdPlatformView(private val context: Context) : PlatformView {
    private var container: ViewGroup? = null

    override fun getView(): View {
        // Later calls return the same container and start no further load.
        if (container != null) {
            return container as View
        }
        container = FrameLayout(context)
        val container = container!!
        FeedAdManager.loadFeedAd(context) { adView -> handleAdView(container, adView) }
        return container
    }

    override fun dispose() {
        container?.removeAllViews()
    }

    /**
     * post runs the attach on the container's UI thread, whatever thread the load callback runs
     * on.
     */
    private fun handleAdView(container: ViewGroup, adView: View): Boolean =
        container.post { attachAdView(container, adView) }

    companion object {
        // Moves the ad view out of any previous parent and fills the container with it.
        private fun attachAdView(container: ViewGroup, adView: View) {
            container.removeAllViews()
            // A view can have only one parent, and addView throws if the ad view is still attached
            // elsewhere, for example to an earlier container.
            if (adView.parent != null) {
                (adView.parent as ViewGroup).removeView(adView)
            }
            container.addView(
                adView,
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
        }
    }
}
