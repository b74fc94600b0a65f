/*
 * Watches the activity lifecycle to decide whether a deep-link launch left the app or was
 * abandoned. startMonitoring arms a session and clears the previous target, and onLaunchStarted
 * then records the launching activity and the launch time. After that, the first of
 * onActivityStop, onActivityResume or onActivityDestroy seen for that same activity ends the
 * session. A stop reports a jump to the listener, a resume reports a cancel, and a destroy ends it
 * with no report. Calls for other activities are only logged, and calls made while not monitoring
 * are ignored.
 */
package ad.insight.mapper;

import android.app.Activity;

import com.talnobex.insightvision.openadsdk.common.BaseNativeAd;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class DeepLinkMonitorManager
{
    /**
     * Volatile so the double-checked locking in getInstance never hands out a reference to a
     * half-built instance.
     */
    public static volatile DeepLinkMonitorManager instance;
    public WeakReference<Activity> targetActivityRef;
    public final String tag = "DeepLinkMonitorManager";
    /**
     * Atomic flag shared by all lifecycle hooks; once it turns false, every hook returns before
     * comparing activities.
     */
    public final AtomicBoolean monitoring = new AtomicBoolean(false);
    public BaseNativeAd nativeAd;
    public volatile long launchTimeMillis = 0L;
    public boolean deepLinkJumped = false;
    public DeepLinkListener deepLinkListener;

    public DeepLinkMonitorManager()
    {
    }

    public static DeepLinkMonitorManager getInstance()
    {
        if (instance == null)
        {
            synchronized (DeepLinkMonitorManager.class)
            {
                if (instance == null)
                {
                    instance = new DeepLinkMonitorManager();
                }
            }
        }
        return instance;
    }

    public void startMonitoring()
    {
        // A second call during an active session returns here, so the existing target and jump
        // flag are kept.
        if (monitoring.get())
        {
            return;
        }
        ErrorLogger.e(tag, "startMonitoring ");
        monitoring.set(true);
        targetActivityRef = null;
        deepLinkJumped = false;
    }

    public void onActivityDestroy(Activity activity)
    {
        if (!monitoring.get())
        {
            return;
        }
        ErrorLogger.e(tag, "onActivityDestroy " + activity.getClass().getSimpleName());
        if (targetActivityRef != null && targetActivityRef.get() == activity)
        {
            stopMonitoring();
        }
    }

    public void onActivityResume(Activity activity)
    {
        if (!monitoring.get())
        {
            return;
        }
        ErrorLogger.e(tag, "onActivityResume " + activity.getClass().getSimpleName());
        if (targetActivityRef != null && targetActivityRef.get() == activity)
        {
            // 视作用户点击弹窗取消 唤端失败
            ErrorLogger.e(tag, "页面切回 视作用户点击弹窗取消 唤端失败");
            stopMonitoring();
            notifyDeepLinkCanceled();
        }
    }

    public final void stopMonitoring()
    {
        monitoring.set(false);
    }

    public void onActivityStop(Activity activity)
    {
        if (!monitoring.get())
        {
            return;
        }
        ErrorLogger.e(tag, "onActivityStop " + activity.getClass().getSimpleName());
        if (targetActivityRef != null && targetActivityRef.get() == activity)
        {
            // Time since onLaunchStarted; for a launch at 10000 ms and a stop at 12000 ms, 2000
            // exceeds 1500 and forward is true, while a stop at 11000 ms gives false.
            long jumpedDuring = System.currentTimeMillis() - launchTimeMillis;
            notifyDeepLinkJumped(jumpedDuring > 1500);
            stopMonitoring();
        }
    }

    public void setTargetActivity(Activity activity)
    {
        if (activity == null)
        {
            this.targetActivityRef = null;
            return;
        }
        this.targetActivityRef = new WeakReference<>(activity);
        ErrorLogger.e(tag, "设置目标 Activity: " + activity.getClass().getSimpleName());
    }

    public void setNativeAd(BaseNativeAd nativeAd)
    {
        this.nativeAd = nativeAd;
    }

    public interface DeepLinkListener
    {
        void onDeepLinkJumped(boolean forward);

        void onDeepLinkCanceled();
    }

    public void setDeepLinkListener(DeepLinkListener deepLinkListener)
    {
        this.deepLinkListener = deepLinkListener;
    }

    public final void notifyDeepLinkJumped(final boolean forward)
    {
        ErrorLogger.e(tag, "onDeepLinkJumped userConfirmed = " + forward);
        deepLinkJumped = true;
        if (deepLinkListener != null)
        {
            deepLinkListener.onDeepLinkJumped(forward);
        }
    }

    public final void notifyDeepLinkCanceled()
    {
        ErrorLogger.e(tag, "onDeepLinkCanceled");
        deepLinkJumped = false;
        if (deepLinkListener != null)
        {
            deepLinkListener.onDeepLinkCanceled();
        }
    }

    public void onLaunchStarted(Activity activity)
    {
        if (!monitoring.get()) return;
        // Only the first activity of a session becomes the target; later calls are dropped while
        // the held activity is still reachable, and replace it once it has been collected.
        if (targetActivityRef != null && targetActivityRef.get() != null)
        {
            return;
        }
        setTargetActivity(activity);
        launchTimeMillis = System.currentTimeMillis();
    }
}
