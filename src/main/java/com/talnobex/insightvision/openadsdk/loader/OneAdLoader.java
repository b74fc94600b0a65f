/*
 * Entry point for requesting feed, splash, table-screen and reward ads. Each public load method
 * validates the request and stamps the slot with its ad type and with whether template (express)
 * rendering is wanted. It then calls loadNativeAd, which issues the request through
 * NativeAdRequester, forwards the result and reports load events and timing. Template variants
 * wrap the caller's listener so that the raw ads go to a per-type loader, created lazily and kept
 * in a field for reuse. Native variants hand the raw list straight back. destroy releases those
 * loaders, and a later template load recreates them.
 */
package com.talnobex.insightvision.openadsdk.loader;

import com.talnobex.insightvision.openadsdk.SlotAdType;
import com.talnobex.insightvision.openadsdk.api.AdSlot;
import com.talnobex.insightvision.openadsdk.api.IAdLoader;
import com.talnobex.insightvision.openadsdk.api.INativeAd;
import com.talnobex.insightvision.openadsdk.common.BaseNativeAd;
import com.talnobex.insightvision.openadsdk.template.rendering.feed.FeedExpressAd;
import com.talnobex.insightvision.openadsdk.template.rendering.reward.RewardExpressAd;
import com.talnobex.insightvision.openadsdk.template.rendering.splash.SplashExpressAd;
import com.talnobex.insightvision.openadsdk.template.rendering.table.TableScreenExpressAd;

import ad.insight.mapper.AdConfigManager;
import ad.insight.mapper.AdEventTracker;
import ad.insight.mapper.AdPerformanceTracker;
import ad.insight.mapper.ErrorLogger;
import ad.insight.mapper.FeedLoader;
import ad.insight.mapper.NativeAdRequester;
import ad.insight.mapper.RewardLoader;
import ad.insight.mapper.SplashLoader;
import ad.insight.mapper.TableScreenLoader;

import java.util.List;

/**
 * 广告 加载类
 */
public class OneAdLoader implements IAdLoader {

    /**
     * Created on the first template splash load that reaches success and reused by later ones
     * until destroy clears it; the other three loader fields follow the same pattern.
     */
    public SplashLoader splashLoader;

    public TableScreenLoader tableScreenLoader;

    public FeedLoader feedLoader;

    public RewardLoader rewardLoader;

    @Override
    public void loadFeedAd(AdSlot adSlot, final OnTemplateAdLoadListener<FeedExpressAd> templateListener) {
        // An invalid slot reports code 1 to the listener and returns before the slot is modified.
        if (isInvalidAdSlot(adSlot)) {
            if (templateListener != null) {
                templateListener.onAdLoadErr(1, "invalid adSlot!");
            }
            return;
        }
        // The slot is changed in place, so the caller's AdSlot object still carries this type and
        // render flag after the call.
        adSlot.setAdSlotType(SlotAdType.FEED);
        adSlot.setExpressRender(true);
        loadNativeAd(adSlot, new OnNativeAdLoadListener<INativeAd>() {
            @Override
            public void onAdLoadErr(int code, String message) {
                if (templateListener != null) {
                    templateListener.onAdLoadErr(code, message);
                }
            }

            @Override
            public void onAdLoaded(List<INativeAd> list) {
                // Reached even when the request returned a null or empty list, because
                // loadNativeAd forwards every success before checking the list; FeedLoader
                // receives that list as is.
                if (feedLoader == null) {
                    feedLoader = new FeedLoader();
                }
                feedLoader.loadAd(adSlot, list, templateListener);
            }
        });
    }

    @Override
    public void loadFeedAd(AdSlot adSlot, final OnNativeAdLoadListener<INativeAd> listener) {
        if (isInvalidAdSlot(adSlot)) {
            if (listener != null) {
                listener.onAdLoadErr(1, "invalid adSlot!");
            }
            return;
        }
        adSlot.setAdSlotType(SlotAdType.FEED);
        // False marks the slot for raw native ads, which reach the caller's listener without
        // passing through any template loader.
        adSlot.setExpressRender(false);
        loadNativeAd(adSlot, listener);
    }

    @Override
    public void loadSplashAd(AdSlot adSlot, final OnTemplateAdLoadListener<SplashExpressAd> templateListener) {
        // Gated on both the global switch and the splash switch rather than on isInvalidAdSlot; if
        // either switch is off, the listener gets code 1 with the message "enable false".
        boolean isEnableAd = AdConfigManager.getInstance().isEnableAd();
        boolean isEnableSplashAd = AdConfigManager.getInstance().isEnableSplashAd();
        if (!isEnableAd || !isEnableSplashAd) {
            ErrorLogger.log("OneAdLoader", "loadSplashAd err! enableAd : " + isEnableAd + " , enableSplashAd = " + isEnableSplashAd);
            if (templateListener != null) {
                templateListener.onAdLoadErr(1, "enable false");
            }
            return;
        }
        adSlot.setAdSlotType(SlotAdType.SPLASH);
        adSlot.setExpressRender(true);
        loadNativeAd(adSlot, new OnNativeAdLoadListener<INativeAd>() {
            @Override
            public void onAdLoadErr(int code, String message) {
                if (templateListener != null) {
                    templateListener.onAdLoadErr(code, message);
                }
            }

            @Override
            public void onAdLoaded(List<INativeAd> list) {
                if (splashLoader == null) {
                    splashLoader = new SplashLoader();
                }
                splashLoader.loadAd(adSlot, list, templateListener);
            }
        });
    }

    @Override
    public void loadSplashAd(AdSlot adSlot, final OnNativeAdLoadListener<INativeAd> listener) {
        // Uses the shared isInvalidAdSlot check, which covers the global switch and a null slot.
        if (isInvalidAdSlot(adSlot)) {
            if (listener != null) {
                listener.onAdLoadErr(1, "invalid adSlot!");
            }
            return;
        }
        adSlot.setAdSlotType(SlotAdType.SPLASH);
        adSlot.setExpressRender(false);
        loadNativeAd(adSlot, listener);
    }

    @Override
    public void loadTableScreenAd(AdSlot adSlot, final OnTemplateAdLoadListener<TableScreenExpressAd> templateListener) {
        if (isInvalidAdSlot(adSlot)) {
            if (templateListener != null) {
                templateListener.onAdLoadErr(1, "invalid adSlot!");
            }
            return;
        }
        adSlot.setAdSlotType(SlotAdType.TABLE_SCREEN);
        adSlot.setExpressRender(true);
        loadNativeAd(adSlot, new OnNativeAdLoadListener<INativeAd>() {
            @Override
            public void onAdLoadErr(int code, String message) {
                if (templateListener != null) {
                    templateListener.onAdLoadErr(code, message);
                }
            }

            @Override
            public void onAdLoaded(List<INativeAd> list) {
                if (tableScreenLoader == null) {
                    tableScreenLoader = new TableScreenLoader();
                }
                tableScreenLoader.loadAd(adSlot, list, templateListener);
            }
        });
    }

    @Override
    public void loadTableScreenAd(AdSlot adSlot, final OnNativeAdLoadListener<INativeAd> listener) {
        if (isInvalidAdSlot(adSlot)) {
            if (listener != null) {
                listener.onAdLoadErr(1, "invalid adSlot!");
            }
            return;
        }
        adSlot.setAdSlotType(SlotAdType.TABLE_SCREEN);
        adSlot.setExpressRender(false);
        loadNativeAd(adSlot, listener);
    }

    /**
     * Reward ads have only a template variant; this class has no native overload of loadRewardAd.
     */
    @Override
    public void loadRewardAd(AdSlot adSlot, final OnTemplateAdLoadListener<RewardExpressAd> templateListener) {
        if (isInvalidAdSlot(adSlot)) {
            if (templateListener != null) {
                templateListener.onAdLoadErr(1, "invalid adSlot!");
            }
            return;
        }
        adSlot.setAdSlotType(SlotAdType.REWARD);
        adSlot.setExpressRender(true);
        loadNativeAd(adSlot, new OnNativeAdLoadListener<INativeAd>() {
            @Override
            public void onAdLoadErr(int code, String message) {
                if (templateListener != null) {
                    templateListener.onAdLoadErr(code, message);
                }
            }

            @Override
            public void onAdLoaded(List<INativeAd> list) {
                if (rewardLoader == null) {
                    rewardLoader = new RewardLoader();
                }
                rewardLoader.loadAd(adSlot, list, templateListener);
            }
        });
    }

    private void loadNativeAd(final AdSlot adSlot, final OnNativeAdLoadListener<INativeAd> listener) {
        // Taken before the request starts, so the recorded duration covers the whole request; for
        // example, a start at 1000 ms and a callback at 1350 ms records 350 ms.
        final long startTime = System.currentTimeMillis();
        new NativeAdRequester().requestNativeAd(adSlot, new OnNativeAdLoadListener<INativeAd>() {
            @Override
            public void onAdLoadErr(int code, String message) {
                if (listener != null) {
                    listener.onAdLoadErr(code, message);
                }
                // Runs after the listener is notified; the concatenation turns the int code into a
                // string, so code 1 becomes "1". The first argument is true on this path and false
                // on the empty-result path below.
                AdEventTracker.getInstance().reportLoadResult(true, "" + code, adSlot, null);
            }

            @Override
            public void onAdLoaded(List<INativeAd> list) {
                if (listener != null) {
                    // The listener is told first, so an exception thrown from it skips the event
                    // and timing reports below.
                    listener.onAdLoaded(list);
                }
                // A null or empty list is reported as a load result with an empty code rather than
                // as an error, and no timing is recorded for it.
                if (list == null || list.isEmpty()) {
                    AdEventTracker.getInstance().reportLoadResult(false, "", adSlot, null);
                } else {
                    // Only the first ad is reported and timed. The cast requires it to be a
                    // BaseNativeAd; otherwise a ClassCastException is thrown after the listener
                    // has already run.
                    AdEventTracker.getInstance().reportAdLoaded((BaseNativeAd) list.get(0));
                    AdPerformanceTracker.getInstance().recordLoadDuration(System.currentTimeMillis() - startTime, adSlot, list.get(0));
                }
            }
        });
    }

    /**
     * 检测传入参数的有效性
     *
     * @return true : 失败，false: 成功
     */
    public static boolean isInvalidAdSlot(AdSlot adSlot) {
        //check enableAd: 广告总开关
        boolean isEnableAd = AdConfigManager.getInstance().isEnableAd();
        // The global switch is checked first, so when ads are disabled a null slot is logged only
        // as the switch failure.
        if (!isEnableAd) {
            ErrorLogger.log("OneAdLoader", "checkIsInvalidateAdArgs err! enableAd : false");
            return true;
        }

        if (adSlot != null) {
            return false;
        }
        ErrorLogger.log("OneAdLoader", "checkIsInvalidateAdArgs adSlot is null");
        return true;
    }

    @Override
    public void destroy() {
        // Each loader is destroyed and its field set to null, so a second destroy call does
        // nothing and a later template load builds a fresh loader.
        if (splashLoader != null) {
            splashLoader.destroy();
            splashLoader = null;
        }
        if (tableScreenLoader != null) {
            tableScreenLoader.destroy();
            tableScreenLoader = null;
        }
        if (feedLoader != null) {
            feedLoader.destroy();
            feedLoader = null;
        }
        if (rewardLoader != null) {
            rewardLoader.destroy();
            rewardLoader = null;
        }
    }
}
