/*
 * Process-wide hub for a rewarded ad: it fans each ad event out to every registered listener and
 * holds the current ad, slot, extras and reward-verified flag for other code to read.
 * launchRewardActivity starts RewardAdActivity and captures the created instance through a
 * lifecycle callback. finishRewardActivity later finishes that instance and drops all listeners,
 * so listeners must be added again for the next ad.
 */
package ad.insight.mapper;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talnobex.insightvision.openadsdk.api.AdSlot;
import com.talnobex.insightvision.openadsdk.api.FanTiAdSdk;
import com.talnobex.insightvision.openadsdk.api.INativeAd;
import com.talnobex.insightvision.openadsdk.common.AdError;
import com.talnobex.insightvision.openadsdk.template.rendering.reward.IRewardInteractionListener;
import com.talnobex.insightvision.openadsdk.template.rendering.reward.activity.RewardAdActivity;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import lifecycle.ActivityLifecycleAdapter;

public class RewardCallbackDispatcher {
    public static final RewardCallbackDispatcher INSTANCE = new RewardCallbackDispatcher();
    /**
     * Copy-on-write, so each notify loop iterates over a snapshot, and a listener that adds or
     * removes listeners during dispatch causes no ConcurrentModificationException.
     */
    public final List<IRewardInteractionListener> listeners = new CopyOnWriteArrayList<>();
    public boolean rewardVerified = false;

    public static RewardCallbackDispatcher getInstance() {
        return INSTANCE;
    }

    public void addListener(IRewardInteractionListener listener) {
        // Null and already-registered listeners are skipped; contains compares with equals, so
        // equal listeners count once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public INativeAd nativeAd;

    public AdSlot adSlot;

    public WeakReference<Activity> activityRef;

    public Map extras;

    public void setExtras(Map extras) {
        this.extras = extras;
    }

    /**
     * 设置当前广告数据
     */
    public void setNativeAd(INativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public void setRewardVerified(boolean rewardVerified) {
        this.rewardVerified = rewardVerified;
    }

    public void removeAllListeners() {
        listeners.clear();
    }

    /**
     * Each listener receives the same validity flag, amount and extra map, in registration order.
     */
    public void notifyRewardArrived(boolean isRewardValid, final int rewardAmount, Map extraInfo) {
        if (!listeners.isEmpty()) {
            for (IRewardInteractionListener listener : listeners) {
                listener.onRewardArrived(isRewardValid, rewardAmount, extraInfo);
            }
        }
    }

    public void notifyAdShake() {
        if (!listeners.isEmpty()) {
            for (IRewardInteractionListener listener : listeners) {
                listener.onAdShake();
            }
        }
    }

    public void notifyAdFinished() {
        if (!listeners.isEmpty()) {
            for (IRewardInteractionListener listener : listeners) {
                listener.onAdFinished();
            }
        }
    }


    public void notifyAdClosed() {
        if (!listeners.isEmpty()) {
            for (IRewardInteractionListener listener : listeners) {
                listener.onAdClosed();
            }
        }
    }

    public void notifyAdClicked() {
        if (!listeners.isEmpty()) {
            for (IRewardInteractionListener listener : listeners) {
                // Both the click and show notifications pass null as the listener argument.
                listener.onAdClicked(null);
            }
        }
    }

    public void notifyAdShow() {
        if (!listeners.isEmpty()) {
            for (IRewardInteractionListener listener : listeners) {
                listener.onAdShow(null);
            }
        }
    }

    public void notifyRenderSuccess() {
        if (!listeners.isEmpty()) {
            for (IRewardInteractionListener listener : listeners) {
                listener.onAdRenderSuccess();
            }
        }
    }

    public void notifyRenderFail(AdError adError) {
        if (!listeners.isEmpty()) {
            for (IRewardInteractionListener listener : listeners) {
                listener.onAdRenderFail(adError);
            }
        }
    }

    public void launchRewardActivity() {
        try {
            Context context = FanTiAdSdk.getContext();
            // The page that Android creates from the intent below is the one held for finishing.
            final Application application = (Application) context.getApplicationContext();
            // Registered before startActivity so the creation callback cannot be missed; it keeps
            // only the first RewardAdActivity created and then unregisters itself.
            application.registerActivityLifecycleCallbacks(new ActivityLifecycleAdapter() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    if (activity instanceof RewardAdActivity) {
                        activityRef = new WeakReference<Activity>(activity);
                        application.unregisterActivityLifecycleCallbacks(this);
                    }
                }
            });

            // 启动激励广告页面
            Intent intent = new Intent(context, RewardAdActivity.class);
            // The start goes through a Context that need not be an Activity, and Android requires
            // NEW_TASK for such starts.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // If the start throws ActivityNotFoundException or SecurityException, the exception is
            // swallowed, so callers receive no error and no listener is notified.
            context.startActivity(intent);
        } catch (ActivityNotFoundException exception) {


        } catch (SecurityException exception) {


        }
    }

    public void finishRewardActivity() {
        // Finishes only a still-reachable page that is not already finishing, and clears the
        // reference only in that case; the listener list is cleared either way.
        if (activityRef != null && activityRef.get() != null && !activityRef.get().isFinishing()) {
            activityRef.get().finish();
            activityRef = null;
        }
        listeners.clear();
    }

    /**
     * 获取当前广告数据
     */
    public AdSlot getAdSlot() {
        return adSlot;
    }


    /**
     * 获取当前 NativeAd
     */
    public INativeAd getNativeAd() {
        return nativeAd;
    }

    public boolean isRewardVerified() {
        return rewardVerified;
    }

}
