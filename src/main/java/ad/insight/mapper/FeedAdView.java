/*
 * Feed ad view that supplies its layout, sizes its media area and decides which views respond to
 * clicks. After the base class adjusts the ad size, the media view is resized to the screen width
 * minus 12dp on each side at a 16:9 ratio, as is the video view for video ads. Click binding is
 * recomputed on every resume and every show, because the slot's touch jump setting is checked each
 * time.
 */
package ad.insight.mapper;

import android.content.Context;
import android.view.ViewGroup;

import cj.ad.ly.R;

import com.talnobex.insightvision.openadsdk.api.AdSlot;
import com.talnobex.insightvision.openadsdk.api.INativeAd;
import com.talnobex.insightvision.openadsdk.common.BaseNativeAd;
import com.talnobex.insightvision.openadsdk.log.LogTag;
import com.talnobex.insightvision.openadsdk.template.rendering.feed.FeedAdRenderer;
import com.talnobex.insightvision.openadsdk.utils.DimenUtil;

public class FeedAdView extends BaseFeedAdView {
    public FeedAdView(Context context, FeedAdRenderer adRenderer,
            AdSlot adSlot, INativeAd iNativeAd) {
        super(context, adRenderer, adSlot, iNativeAd);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fanti_xadsdk_layout_feed_ad_ss;
    }

    @Override
    public void adjustAdSize() {
        super.adjustAdSize();
        ViewGroup.LayoutParams layoutParams = mediaView.getLayoutParams();
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int padding = (int) DimenUtil.dpToPixel(12.0F);
        int adWidth = screenWidth - padding * 2;
        // For example, on a 1080px-wide screen where 12dp converts to 36px, the width is 1080 - 72
        // = 1008 and the height is 1008 * 9 / 16 = 567.
        int adHeight = adWidth * 9 / 16;
        // Width and height are computed even when the media view has no layout params; they are
        // then applied only to the video view, if one exists.
        if (layoutParams != null) {
            layoutParams.width = adWidth;
            layoutParams.height = adHeight;
        }
        if (isVideoAd()) {
            if (videoView != null) {
                ViewGroup.LayoutParams vLayoutParams = videoView.getLayoutParams();
                if (vLayoutParams != null) {
                    vLayoutParams.width = adWidth;
                    vLayoutParams.height = adHeight;
                }
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateJumpMode();
    }

    @Override
    public void onShow() {
        super.onShow();
        updateJumpMode();
    }

    // Binds either the whole container or only the media views, depending on the slot's touch jump setting.
    private void updateJumpMode() {
        String slotId = "";
        if (adSlot != null) {
            slotId = adSlot.getSlotId();
        }
        if (ConfigResolver.isTouchJumpEnabled((BaseNativeAd) nativeAd, slotId)) {
            ErrorLogger.e(LogTag.TAG, "isTouchJumpEnable: true, slotId = " + slotId);
            bindClickListener(adContainer);
            touchJumpEnabled = true;
        } else {
            // Otherwise the container's listener is removed, so only the media and video views
            // trigger clicks.
            unbindClickListener(adContainer);
            bindClickListener(mediaView);
            bindClickListener(videoView);
        }
    }
}
