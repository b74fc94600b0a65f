/*
 * Splash ad view that passes the SPLASH slot type's ordinal to the base class and starts with an
 * empty list of ad views.
 */
package ad.insight.mapper;

import com.talnobex.insightvision.openadsdk.SlotAdType;

import java.util.ArrayList;
import java.util.List;

public class SplashAdView extends AdViewBase {
    public final float minVisibleRatio = 0.2f;

    public final List adViews;
    public SplashAdView(AdViewConfig params) {
        super(params, SlotAdType.SPLASH.ordinal());
        adViews = new ArrayList<>();
    }

}
