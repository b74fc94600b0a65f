/*
 * Creates a new FeedAdPlatformView for each Flutter view request, ignoring the view id and
 * creation arguments.
 */
package feedad

import android.content.Context
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

class FeedAdViewFactory : PlatformViewFactory(StandardMessageCodec.INSTANCE) {
    override fun create(context: Context, viewId: Int, args: Any?): PlatformView =
        FeedAdPlatformView(context)
}
