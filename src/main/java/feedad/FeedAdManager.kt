/*
 * Loads one feed ad through TTAdSdk and hands the resulting View, or the SDK's fallback view, to a
 * callback. The first loadFeedAd call initializes and starts the SDK and creates the TTAdNative
 * loader. Later calls reuse that loader and the lazily built ad slot. Each branch in loadFeedAd
 * and its listener ends with a single onView call.
 */
package feedad

import android.content.Context
import android.util.Log
import android.view.View
import app.manifest.ManifestConfig
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import java.util.concurrent.atomic.AtomicBoolean

object FeedAdManager {
    /**
     * Only the first ensureInitialized call flips this from false to true, so init, start and
     * loader creation run once even when several threads call at the same time.
     */
    private val initialized = AtomicBoolean(false)
    /**
     * Written only by ensureInitialized; while it is null, loadFeedAd shows the fallback view
     * instead of loading.
     */
    private var adNative: TTAdNative? = null
    /**
     * Built on the first load and shared by every later load.
     */
    private val adSlot: AdSlot by lazy { buildAdSlot() }

    fun loadFeedAd(context: Context, onView: (View) -> Unit) {
        ensureInitialized(context)
        // Read into a local so that the null check and the loadFeedAd call see the same value.
        val ttAdNative = adNative
        if (ttAdNative == null) {
            // Without an ad loader the SDK's fallback view is shown instead.
            onView(TTAdSdk.getEcMallBackUpView())
            return
        }
        ttAdNative.loadFeedAd(adSlot, object : TTAdNative.FeedAdListener {
            // A load error shows the SDK's fallback view, as an empty result does.
            override fun onError(code: Int, message: String?) {
                Log.i("NativeBDHelper", "onError: code=$code, message=$message")
                onView(TTAdSdk.getEcMallBackUpView())
            }

            override fun onFeedAdLoad(ads: MutableList<TTFeedAd>?) {
                Log.i("NativeBDHelper", "onFeedAdLoad: adCount=${ads?.size}")
                if (ads.isNullOrEmpty()) {
                    onView(TTAdSdk.getEcMallBackUpView())
                    return
                }
                // Only the first ad is used, matching setAdCount(1) in the slot.
                val adView = ads[0]?.adView
                if (adView == null) {
                    Log.i("NativeBDHelper", "onFeedAdLoad: adView is null")
                    onView(TTAdSdk.getEcMallBackUpView())
                    return
                }
                onView(adView)
            }
        })
    }

    private fun ensureInitialized(context: Context) {
        // The flag is set before init runs, so a call to init that throws is not retried on later
        // calls.
        if (!initialized.compareAndSet(false, true)) {
            return
        }
        TTAdSdk.init(context, buildConfig())
        // start reports its outcome only through this callback, which just logs it; the loader
        // below is created without waiting for it.
        TTAdSdk.start(object : TTAdSdk.Callback {
            override fun success() {
                Log.i("NativeBDHelper", "success: " + TTAdSdk.isSdkReady())
            }

            override fun fail(code: Int, msg: String?) {
                Log.i("NativeBDHelper", "fail:  code = $code msg = $msg")
            }
        })
        adNative = TTAdSdk.getAdManager().createAdNative(context)
    }

    private fun buildConfig(): TTAdConfig {
        val debug = ManifestConfig.getInstance().getBoolean("debug")
        return TTAdConfig.Builder()
            .appId("YOUR_APP_ID")
            .appName("sample_app")
            .debug(debug)
            .useMediation(true)
            .build()
    }

    private fun buildAdSlot(): AdSlot {
        return AdSlot.Builder()
            .setCodeId("YOUR_AD_CODE_ID")
            .setAdCount(1)
            .supportIconStyle()
            .setExpressViewAcceptedSize(160f, 0f)
            .build()
    }
}
