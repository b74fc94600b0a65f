/*
 * Turns an ad-response JSON string into a BaseNativeAd. parseInsightInfo parses the text into an
 * InsightInfo, and buildCommonInfo maps its first bid's first ad onto a new ad object. Interaction
 * flags come from a config decoded from the ad's encoded string list when that decodes, and
 * otherwise from the layout. The fill helpers then copy media, trackers and monitors. Parse
 * failures and missing data end in null rather than an exception.
 */
package ad.insight.mapper;

import android.text.TextUtils;

import com.talnobex.insightvision.openadsdk.common.BaseNativeAd;
import com.talnobex.insightvision.openadsdk.common.ImageData;
import com.talnobex.insightvision.openadsdk.common.VideoData;
import com.talnobex.insightvision.openadsdk.entity.insight.AdConfigInfo;
import com.talnobex.insightvision.openadsdk.entity.insight.AdDspDisplayInfo;
import com.talnobex.insightvision.openadsdk.entity.insight.AdImageInfo;
import com.talnobex.insightvision.openadsdk.entity.insight.AdInfo;
import com.talnobex.insightvision.openadsdk.entity.insight.AdInteractInfo;
import com.talnobex.insightvision.openadsdk.entity.insight.AdLayoutInfo;
import com.talnobex.insightvision.openadsdk.entity.insight.AdTmInfo;
import com.talnobex.insightvision.openadsdk.entity.insight.AdVideoInfo;
import com.talnobex.insightvision.openadsdk.entity.insight.BidInfo;
import com.talnobex.insightvision.openadsdk.entity.insight.InsightInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广告响应数据转NativeAd对象
 */
public abstract class AdInsightMapper {

    /**
     * 解析json数据转NativeAd
     *
     * @param json 广告数据json
     * @return NativeAd
     */
    public static BaseNativeAd parseInsightInfo(String json, int type) {
        // Any exception from parsing or mapping is caught and printed, so callers get null and
        // must check for it.
        try {
            InsightInfo insightInfo = JsonParser.parse(json, InsightInfo.class);
            return buildCommonInfo(insightInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static BaseNativeAd buildCommonInfo(InsightInfo insightInfo) {
        // A response that is null or not flagged as a success yields null before any bid is read.
        if (insightInfo == null || !insightInfo.isSuccess()) {
            return null;
        }
        List<BidInfo> bidInfoList = insightInfo.getBidInfoList();
        if (bidInfoList == null || bidInfoList.isEmpty()) {
            return null;
        }
        // Only the first bid and its first ad are mapped; any further bids or ads in the lists are
        // ignored.
        BidInfo bidInfo = bidInfoList.get(0);
        List<AdInfo> adInfoList = bidInfo.getAdInfoList();
        if (adInfoList == null || adInfoList.isEmpty())
            return null;
        AdInfo adInfo = adInfoList.get(0);
        BaseNativeAd nativeAd = new BaseNativeAd();
        // Ids, price and extension data are gathered under fixed string keys and attached to the
        // ad only at the end.
        Map<String, Object> extras = new HashMap<>();
        extras.put("req_id", bidInfo.getId());
        extras.put("imp_id", bidInfo.getImpId());
        nativeAd.setTitle(adInfo.getTitle());
        nativeAd.setSubTitle(adInfo.getSubTitle());
        extras.put("pid", adInfo.getPid());
        extras.put("crid", adInfo.getCrid());
        extras.put("price", adInfo.getPrice());
        extras.put("bid_ext", adInfo.getExt());
        extras.put("slot_id", adInfo.getSlotId());
        // The dsp_id key is written only when display info exists, so readers of extras may find
        // it absent.
        if (adInfo.getDspDisplay() != null) {
            extras.put("dsp_id", adInfo.getDspDisplay().getDspId());
        }
        AdLayoutInfo layout = adInfo.getLayout();
        if (layout != null) {
            nativeAd.setShowTime(layout.getShowTime());
            nativeAd.setRenderType(layout.getRenderType());
            nativeAd.setRenderingTemplateId(layout.getRenderingTemplateIdSingle());
            nativeAd.setRewardedAchieveTime(layout.getRewardedAchieveTime());
            nativeAd.setRewardValidType(layout.getRewardValidType());
            // Voice stays enabled unless the control value equals "voice"; a null value also
            // leaves voice enabled.
            nativeAd.setVoiceEnabled(!"voice".equals(layout.getVoiceControl()));
            nativeAd.setSlotType(layout.getSlotType());
            // The flag is passed as true only when the layout's value is exactly 0.
            AdFlagSetter.setDisableRepeatExp(nativeAd, layout.getDisableRepeatExp() == 0);
        }

        // A decoded config takes priority over the layout. Both branches set the same seven flags
        // from their own source. When neither a config nor a layout is present, none of these
        // flags are set.
        AdConfigInfo configInfo = extractConfigInfo(adInfo);
        if (configInfo != null) {
            AdInteractInfo interact = configInfo.getInteract();
            if (interact != null) {
                nativeAd.setInteract(interact);
            }
            AdFlagSetter.setCallbackType(nativeAd, configInfo.getCallbackType());
            AdFlagSetter.setCfjType(nativeAd, configInfo.getCfjType());
            AdFlagSetter.setJumpType(nativeAd, configInfo.getJumpType());
            // Any value of 0 or above enables the callback; for example 0 gives true and -1 gives
            // false.
            AdFlagSetter.setAjdcsCbEnabled(nativeAd, configInfo.getAjdcsCbType() >= 0);
            AdFlagSetter.setTouchJumpType(nativeAd, configInfo.getTouchJumpType());
            AdFlagSetter.setClickFlag(nativeAd, ConfigResolver.resolveInteractFlag(configInfo));
            AdFlagSetter.setShakeDowngradeH5(nativeAd, configInfo.getShakeDowngradeH5());
        } else {
            if (layout != null) {
                AdFlagSetter.setCallbackType(nativeAd, layout.getCallbackType());
                AdFlagSetter.setCfjType(nativeAd, layout.getCfjType());
                AdFlagSetter.setJumpType(nativeAd, layout.getJumpType());
                AdFlagSetter.setAjdcsCbEnabled(nativeAd, layout.getAjdcsCbType() >= 0);
                AdFlagSetter.setTouchJumpType(nativeAd, layout.getTouchJumpType());
                AdFlagSetter.setClickFlag(nativeAd, ConfigResolver.resolveLayoutFlag(layout));
                AdFlagSetter.setShakeDowngradeH5(nativeAd, layout.getShakeDowngradeH5());
                // Interact is copied only when present, so a null in the layout leaves the ad's
                // interact unset.
                if (layout.getInteract() != null) {
                    nativeAd.setInteract(layout.getInteract());
                }
            }
        }
        fillVideo(adInfo, nativeAd);
        fillImage(adInfo, nativeAd);
        if (adInfo.getLogo() != null) {
            nativeAd.setLogoUrl(adInfo.getLogo().getUrl());
        }
        nativeAd.setDpLink(adInfo.getDpLink());
        nativeAd.setLdpUrl(adInfo.getLdpUrl());
        nativeAd.setApk(adInfo.getApk());
        AdDspDisplayInfo dspDisplay = adInfo.getDspDisplay();
        if (dspDisplay != null) {
            nativeAd.setDspDisplay(dspDisplay);
        }
        // Trackers are attached only when the ad has timed entries; the monitor lists are copied
        // as they are.
        fillTrackers(adInfo, nativeAd);
        fillMonitors(adInfo, nativeAd);
        nativeAd.setExtras(extras);
        return nativeAd;
    }

    public static AdConfigInfo extractConfigInfo(AdInfo adInfo) {
        // The encoded string list is joined into one text and parsed as config JSON. An empty
        // join, a parse failure (which is logged) or an absent list returns null, which sends
        // buildCommonInfo to the layout fallback.
        if (adInfo.getlEncs() != null && !adInfo.getlEncs().isEmpty()) {
            String encs = StringListJoiner.join(adInfo.getlEncs());
            if (!TextUtils.isEmpty(encs)) {
                try {
                    return JsonParser.parse(encs, AdConfigInfo.class);
                } catch (Exception e) {
                    ErrorLogger.logError(e);
                }
            }
        }
        return null;
    }

    public static void fillMonitors(AdInfo adInfo, BaseNativeAd nativeAd) {
        // Each list is passed through as received, with no null or empty check, so null lists stay
        // null on the ad.
        nativeAd.setDpMonitors(adInfo.getDpMonitorList());
        nativeAd.setPMonitors(adInfo.getpMonitorList());
        nativeAd.setCMonitors(adInfo.getcMonitorList());
        nativeAd.setDStartMonitors(adInfo.getdStartMonitorList());
        nativeAd.setDFinishMonitors(adInfo.getdFinishMonitorList());
        nativeAd.setCsmMonitors(adInfo.getCsmMonitorList());
        nativeAd.setWinMonitors(adInfo.getWinMonitorList());
        nativeAd.setLossMonitors(adInfo.getLossMonitorList());
    }

    public static void fillTrackers(AdInfo adInfo, BaseNativeAd nativeAd) {
        List<AdTmInfo> tMonitorList = adInfo.gettMonitorList();
        // A null or empty list leaves the trackers unset instead of setting an empty list.
        if (tMonitorList == null || tMonitorList.isEmpty()) {
            return;
        }
        List<MonitorEntry> trackers = new ArrayList<>();
        // Each timed entry becomes one MonitorTrack with its time and URL, kept in the same order.
        for (AdTmInfo trackTime : tMonitorList) {
            MonitorTrack model = new MonitorTrack();
            model.setTime(trackTime.getTime());
            model.setMonitorUrl(trackTime.getMonitorUrl());
            trackers.add(model);
        }
        nativeAd.setTrackers(trackers);
    }

    public static void fillImage(AdInfo adInfo, BaseNativeAd nativeAd) {
        AdImageInfo imageInfo = adInfo.getImage();
        // Without image info the ad's image stays unset; the URL and size are copied without
        // checks.
        if (imageInfo == null) {
            return;
        }
        ImageData image = new ImageData();
        image.setUrl(imageInfo.getUrl());
        image.setWidth(imageInfo.getWidth());
        image.setHeight(imageInfo.getHeight());
        nativeAd.setImage(image);
    }

    public static void fillVideo(AdInfo adInfo, BaseNativeAd nativeAd) {
        AdVideoInfo videoInfo = adInfo.getVideo();
        // Without video info no VideoData is made, so the ad's video stays unset.
        if (videoInfo == null) {
            return;
        }
        VideoData videoData = new VideoData();
        videoData.setDuration(videoInfo.getDuration());
        videoData.setHeight(videoInfo.getHeight());
        videoData.setWidth(videoInfo.getWidth());
        videoData.setUrl(videoInfo.getUrl());
        videoData.setSize(videoInfo.getSize());
        videoData.setCoverImageUrl(videoInfo.getCoverImageUrl());
        nativeAd.setVideo(videoData);
    }

}
