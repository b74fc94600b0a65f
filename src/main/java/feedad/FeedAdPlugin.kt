/*
 * Registers FeedAdViewFactory under the view type "feed_ad_view" when attached to a Flutter
 * engine; detaching does nothing.
 */
package feedad

import io.flutter.embedding.engine.plugins.FlutterPlugin

class FeedAdPlugin : FlutterPlugin {
    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        binding.platformViewRegistry.registerViewFactory(
            "feed_ad_view",
            FeedAdViewFactory()
        )
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) = Unit
}
