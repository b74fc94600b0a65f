/*
 * Flutter host activity that, when an engine is configured, creates three method channels, a
 * widget channel and an ad plugin. On detach it clears each channel's handler before calling
 * super. It also passes launch and new-intent extras to DeepLinkRouter and registers
 * UrlInterceptor with WebViewBridge.
 */
package com.lorvovo.hebao

import android.content.Intent
import android.os.Bundle
import app.channels.AutoSaveChannel
import app.channels.ContentResolverChannel
import com.lorvovo.hebao.appwidget.fast_account.FastAccountChannelHelper
import deeplink.DeepLinkRouter
import feedad.FeedAdPlugin
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import webview.WebViewBridge

class MainActivity : FlutterActivity() {
    /**
     * These channels are held only so that detachFromFlutterEngine can clear their handlers. Each
     * is null before configuration and after detach.
     */
    private var autoSaveChannel: AutoSaveChannel? = null
    private var contentResolverChannel: ContentResolverChannel? = null
    private var commonChannel: CommonChannel? = null

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        autoSaveChannel = AutoSaveChannel(this, flutterEngine)
        contentResolverChannel = ContentResolverChannel(this, flutterEngine)
        commonChannel = CommonChannel(this, flutterEngine)
        FastAccountChannelHelper.initWidgetChannel(this, flutterEngine)
        flutterEngine.plugins.add(FeedAdPlugin())
    }

    override fun detachFromFlutterEngine() {
        autoSaveChannel?.setMethodCallHandler(null)
        autoSaveChannel = null

        contentResolverChannel?.setMethodCallHandler(null)
        contentResolverChannel = null

        FastAccountChannelHelper.detachFromFlutterEngine()

        commonChannel?.setMethodCallHandler(null)
        commonChannel = null

        // Handlers are cleared first, so none stays registered on the engine's messenger once
        // super detaches.
        super.detachFromFlutterEngine()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DeepLinkRouter.handleInitialExtras(intent.extras)
        WebViewBridge.addUrlFilter(UrlInterceptor())
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Extras from an intent delivered to the running activity go through handleNewExtras, kept
        // apart from the launch-time handleInitialExtras in onCreate.
        DeepLinkRouter.handleNewExtras(intent.extras)
    }
}
