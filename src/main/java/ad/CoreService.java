/*
 * Runs one native ad request. load() fetches a per-slot config, and when a cached copy exists it
 * works from that copy instead. Two lists are then tried on a worker handler: "data" entries in
 * capped batches and "bid" entries all at once. Each source's LoadCallback updates the shared
 * winner fields (topPrice, platform, currentSource and the runner-up values), and innerListener
 * decides when the lists, the pending counters and the timeout allow one final onLoaded or
 * onError. failTask and noFillTask mark each list as given up. After success, getAdView, showAd
 * and fetchAdResult act on the winning object, and notifyAdSources sends win and loss notices.
 */
package ad;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import ads.BdNativeAd;
import ads.FwNativeAd;
import ads.GdtNativeAd;
import ads.JtNativeAd;
import ads.KsNativeAd;
import ads.QmNativeAd;
import ads.WmNativeAd;

import listener.NativeAdListener;
import listener.ShowListener;

import model.AdInfo;

import sdk.AdApi;
import sdk.AdCache;
import sdk.AdHttp;
import sdk.AdLog;
import sdk.AdSdk;
import sdk.HttpCallback;
import sdk.LoadCallback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告核心处理服务 - 负责广告加载、渲染、竞价管理
 */
public class CoreService {

    // 渲染状态相关
    private int pendingData;
    /**
     * pendingBid counts bidding loads still in flight: it is raised through
     * incrementPending(true) and lowered by bidCallback. pendingData, above, counts non-bidding
     * loads in flight: it is raised through incrementPending(false) and lowered by dataCallback.
     * renderDataItems caps pendingData at maxConcurrent.
     */
    private int pendingBid;
    /**
     * Number of data entries already taken from dataArray, which is also the index of the next
     * one. renderDataItems sets it just past each entry it reads, so reading entry 0 sets it to 1.
     */
    private int processedCount;
    /**
     * Length of bidArray as set by parseCachedResponse; renderBidItems stops its walk here.
     */
    private int bidCount;
    /**
     * Starts as the length of dataArray and can later be cut down to end the data list early.
     * renderDataItems stops once processedCount reaches it.
     */
    private int dataCount;
    /**
     * Bid cursor. nextIndex >= bidCount means every bid entry has been launched or skipped, which
     * onLoaded requires.
     */
    private int nextIndex;
    private int lines = 1;              // 为0且无手机卡时跳过广点通
    private int maxConcurrent = 6;      // 最大并发数
    /**
     * -1 means no winner yet. onLoaded, the timeout and both give-up tasks treat a negative value
     * as no fill.
     */
    private int topPrice = -1;          // 最高出价
    /**
     * Takes the previous topPrice whenever a higher price takes over, so it stays -1 while only
     * one source has succeeded. notifyAdSources passes it to the winner.
     */
    private int replyPrice;             // 上一个最高出价
    /**
     * With 2000, a "sort" of 500 counts as 400 in renderDataItems, and notifyAdSources scales
     * prices the other way. With 0, both scalings are off and getEffectivePrice returns 0.
     */
    private int mediaId;                // 分成比例（万分比）

    // 数据存储
    private JSONArray dataArray;        // 数据广告列表
    private JSONArray bidArray;         // 竞价广告列表
    private Context context;
    /**
     * Handler on AdSdk.workThread that each reset() replaces. The render tasks and the callbacks'
     * follow-up renders run through it.
     */
    private Handler handler;
    /**
     * Ad objects keyed by source id, one map per platform code. Each load method puts a fresh
     * object under its id, replacing any with the same id. reset() does not clear these maps, and
     * notifyAdSources and destroy() walk every entry in them.
     */
    private Map<String, GdtNativeAd> gdtAds = new HashMap<>();
    private Map<String, KsNativeAd> ksAds = new HashMap<>();
    private Map<String, QmNativeAd> qmAds = new HashMap<>();
    private Map<String, BdNativeAd> bdAds = new HashMap<>();
    private Map<String, FwNativeAd> fwAds = new HashMap<>();
    private Map<String, WmNativeAd> wmAds = new HashMap<>();
    private Map<String, JtNativeAd> jtAds = new HashMap<>();

    /**
     * Platform of the winner displaced by the current one, copied from platform just before a
     * higher price replaces it.
     */
    private String winnerSource;        // 上一个胜出的平台
    /**
     * Delay for loadTimeoutTask. load() posts the task after parsing any cached config, so a
     * cached "load" value applies to the current request. A value parsed from a fresh network
     * reply only takes effect on the next load().
     */
    private int loadTimeout = 10000;    // 加载超时时间（毫秒）
    private boolean resultsSent;        // 是否已发送竞价结果
    private boolean lastWinnerBidding;  // 上一个胜出者是否为竞价广告

    /**
     * Last AdInfo fetched from a winner. It starts as an empty AdInfo and is returned unchanged
     * when platform matches no case.
     */
    private AdInfo adResult = new AdInfo();

    private String winnerId;            // 上一个胜出的广告位ID

    private String adId;                // 广告位ID
    /**
     * Holds the winning source's platform code after a success, "" after reset(), and "destroy"
     * after destroy(). Every callback and the switches in getAdView, showAd and fetchAdResult read
     * it.
     */
    private String platform;            // 广告平台
    private String requestId;           // 请求ID
    private String errorMessage;        // 错误信息
    private String errorCode;           // 错误码
    /**
     * Source id of the winner, used as the key into that platform's map.
     */
    private String currentSource;       // 当前来源

    /**
     * Set once the final outcome is chosen. Both innerListener result methods, failTask and the
     * success callbacks stop when it is true.
     */
    private boolean finished;           // 是否完成
    /**
     * Set by loadTimeoutTask and cleared by reset(). While it is true, callbacks return early and
     * onLoaded skips its pending and list checks.
     */
    private boolean cancelled = false;  // 是否已取消
    private long startTime;             // 开始时间

    /**
     * The overall error is raised only when both this flag and dataFailed are true; noFillTask
     * sets this one and failTask sets dataFailed.
     */
    private boolean bidFailed;          // 竞价广告流程已失败
    private boolean dataFailed;         // 普通广告流程已失败
    private boolean winnerBidding;      // 当前胜出者是否为竞价广告

    /**
     * App listener. Every call to it goes through AdSdk.mainHandler.
     */
    private NativeAdListener listener;


    // 内部监听器 - 处理广告加载回调
    private NativeAdListener innerListener = new NativeAdListener() {
        // Reports the first result only. finished is set on the calling thread before posting, so
        // later onError or onLoaded calls do nothing. notifyAdSources still runs before the app
        // listener hears of the error.
        @Override
        public void onError(final String code, final String error_msg) {
            if (!isFinished()) {
                setFinished(true);
                AdSdk.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyAdSources();
                        if (getListener() != null) {
                            getListener().onError(code, error_msg);
                        }
                    }
                });
            }
        }

        // Proceeds only when not yet finished and either the load is cancelled or both of these
        // hold: nothing is pending on either side, and both lists are used up. For example, with
        // pendingData 0 and pendingBid 1 it waits for the last bid callback, which calls it again.
        // With no price it becomes the CJ-10004 error; otherwise notifyAdSources runs before the
        // app is told.
        @Override
        public void onLoaded() {
            if ((getPendingBid() <= 0 && getPendingData() <= 0 || isCancelled()) && (getProcessedCount() >= getDataCount() && getNextIndex() >= getBidCount() || isCancelled()) && !isFinished()) {
                if (getTopPrice() < 0) {
                    setErrorCode("CJ-10004");
                    setErrorMessage("广告填充失败，请稍后尝试~");
                    getInnerListener().onError(getErrorCode(), getErrorMessage());
                } else {
                    setFinished(true);
                    AdSdk.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            notifyAdSources();
                            if (getListener() != null) {
                                getListener().onLoaded();
                            }
                        }
                    });
                }
            }
        }

        // Forwards to the app listener on AdSdk.mainHandler. This innerListener is handed to every
        // ad object's load call.
        @Override
        public void onShow() {
            AdSdk.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (getListener() != null) {
                        getListener().onShow();
                    }
                }
            });
        }

        // Posted the same way as onShow, so the app always hears of clicks on AdSdk.mainHandler.
        @Override
        public void onClick() {
            AdSdk.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (getListener() != null) {
                        getListener().onClick();
                    }
                }
            });
        }
    };

    /**
     * Load-wide timeout that load() posts. It sets cancelled first so onLoaded's guards pass while
     * loads are still pending. It then finishes with the best price so far, or with CJ-10008 when
     * no price was won.
     */
    private Runnable loadTimeoutTask = new Runnable() {
        @Override
        public void run() {
            if (!isFinished()) {
                setCancelled(true);
                if (getTopPrice() >= 0) {
                    getInnerListener().onLoaded();
                } else {
                    setErrorCode("CJ-10008");
                    setErrorMessage("加载超时");
                    getInnerListener().onError(getErrorCode(), getErrorMessage());
                }
            }
        }
    };

    /**
     * Marks the data list as given up. load() and parseCachedResponse post it just before
     * noFillTask, so on those paths this task only sets its flag and noFillTask raises the error.
     */
    private Runnable failTask = new Runnable() {
        @Override
        public void run() {
            setDataFailed(true);
            if (isBidFailed() && isDataFailed() && !isFinished()) {
                getInnerListener().onError(getErrorCode(), getErrorMessage());
            }
        }
    };

    /**
     * Marks the bid list as given up. It raises the stored error only when the data list has also
     * given up and no price has been won. It tests topPrice instead of finished; onError's own
     * finished test stops a second report.
     */
    private Runnable noFillTask = new Runnable() {
        @Override
        public void run() {
            setBidFailed(true);
            if (isBidFailed() && isDataFailed() && getTopPrice() < 0) {
                getInnerListener().onError(getErrorCode(), getErrorMessage());
            }
        }
    };

    /**
     * Starts the data list from processedCount with a batch of maxConcurrent entries.
     */
    private Runnable dataRenderTask = new Runnable() {
        @Override
        public void run() {
            renderDataItems(getDataArray(), getProcessedCount(), getMaxConcurrent());
        }
    };

    /**
     * Runs renderBidItems from nextIndex. After the first pass nextIndex equals bidCount, so later
     * posts from bidCallback only repeat the no-fill check at its end.
     */
    private Runnable bidRenderTask = new Runnable() {
        @Override
        public void run() {
            renderBidItems(getBidArray(), getNextIndex());
        }
    };

    // 普通数据广告回调（不含竞价）
    private final LoadCallback dataCallback = new LoadCallback() {
        // A failed data source frees one slot. If the list is done and a price exists, onLoaded is
        // tried; otherwise one more entry is tried.
        @Override
        public void onFail(String error_code, String error_msg) {
            // After destroy() the result is ignored completely, and pendingData is not lowered.
            if (getPlatform().equals("destroy")) {
                return;
            }
            decrementPendingData();
            if (isCancelled()) {
                return;
            }
            if (getPendingData() <= 0 && getProcessedCount() >= getDataCount() && getTopPrice() >= 0) {
                getInnerListener().onLoaded();
                return;
            }
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    // A batch of 1 replaces the failed load. If the list is already used up, the
                    // loop does nothing and only the final no-fill check runs.
                    renderDataItems(getDataArray(), getProcessedCount(), 1);
                }
            });
        }

        @Override
        public void onSuccess(String source_type, String source_id, int price) {
            AdLog.debug("renderNative-loadSuccess", source_type + "-" + source_id);
            if (getPlatform().equals("destroy")) {
                return;
            }
            decrementPendingData();
            if (isCancelled() || isFinished()) {
                return;
            }
            // A strictly higher price makes this source the winner and shifts the old winner into
            // the runner-up fields. For example, top 300 from ks "a" and then gdt "b" at 450
            // leaves replyPrice 300, winnerSource "ks", winnerId "a", topPrice 450, platform "gdt"
            // and currentSource "b". An equal price keeps the earlier winner.
            if (price > getTopPrice()) {
                setWinnerSource(getPlatform());
                setReplyPrice(getTopPrice());
                setLastWinnerBidding(isWinnerBidding());
                setWinnerBidding(false);
                setWinnerId(getCurrentSource());
                setTopPrice(price);
                setPlatform(source_type);
                setCurrentSource(source_id);
            }

            // With no other non-bidding load pending, dataCount is cut so that no further data
            // entries are tried and onLoaded's list test passes. For example, processedCount 3
            // sets dataCount to 2. onLoaded still waits for pendingBid.
            if (getPendingData() <= 0) {
                setDataCount(getProcessedCount() - 1);
                getInnerListener().onLoaded();
            }
        }
    };

    // 竞价广告回调
    private final LoadCallback bidCallback = new LoadCallback() {
        @Override
        public void onFail(String error_code, String error_msg) {
            decrementPendingBid();
            if (getPlatform().equals("destroy") || isCancelled()) {
                return;
            }
            if (getPendingBid() <= 0 && getTopPrice() >= 0) {
                getInnerListener().onLoaded();
                return;
            }
            // bidRenderTask by now only repeats the bid no-fill check, because the first pass
            // already launched every bid entry.
            getHandler().post(getBidRenderTask());
        }

        @Override
        public void onSuccess(String source_type, String source_id, int price) {
            AdLog.debug("renderNative-loadSuccess", source_type + "-" + source_id);
            decrementPendingBid();
            if (getPlatform().equals("destroy") || isCancelled() || isFinished()) {
                return;
            }
            // Same winner shift as for data sources, except that the new winner is marked as
            // bidding.
            if (price > getTopPrice()) {
                setWinnerSource(getPlatform());
                setReplyPrice(getTopPrice());
                setLastWinnerBidding(isWinnerBidding());
                // winnerBidding marks the current winner as a bidding ad. Its old value moves into
                // lastWinnerBidding.
                setWinnerBidding(true);
                setWinnerId(getCurrentSource());
                setTopPrice(price);
                setPlatform(source_type);
                setCurrentSource(source_id);
            }
            // The last bid to return tries onLoaded, which still waits if data loads are pending.
            if (getPendingBid() <= 0) {
                getInnerListener().onLoaded();
            } else {
                getHandler().post(getBidRenderTask());
            }
        }
    };

    /**
     * Sets the "destroy" platform so late callbacks are ignored, then destroys and empties every
     * per-platform map. The bd map is emptied without a destroy call on its objects. Afterwards
     * getAdView returns null and showAd does nothing, since "destroy" matches none of their cases.
     */
    public void destroy() {
        setPlatform("destroy");
        setCurrentSource("");
        AdLog.debug("renderNative:" + getAdId(), "destroy");

        {//gdt
            Iterator gdtAdsIterator = getGdtAds().entrySet().iterator();
            while (gdtAdsIterator.hasNext()) {
                Map.Entry next = (Map.Entry) gdtAdsIterator.next();
                GdtNativeAd gdt = (GdtNativeAd) next.getValue();
                gdt.destroy();
            }
            getGdtAds().clear();
        }
        {//wm
            Iterator wmAdsIterator = getWmAds().entrySet().iterator();
            while (wmAdsIterator.hasNext()) {
                Map.Entry next = (Map.Entry) wmAdsIterator.next();
                WmNativeAd wm = (WmNativeAd) next.getValue();
                wm.destroy();
            }
            getWmAds().clear();
        }
        {// ks
            Iterator ksAdsIterator = getKsAds().entrySet().iterator();
            while (ksAdsIterator.hasNext()) {
                Map.Entry next = (Map.Entry) ksAdsIterator.next();
                KsNativeAd ks = (KsNativeAd) next.getValue();
                ks.destroy();
            }
            getKsAds().clear();
        }
        { //qm
            Iterator qmAdsIterator = getQmAds().entrySet().iterator();
            while (qmAdsIterator.hasNext()) {
                Map.Entry next = (Map.Entry) qmAdsIterator.next();
                QmNativeAd qm = (QmNativeAd) next.getValue();
                qm.destroy();
            }
            getQmAds().clear();
        }
        {// bd
            getBdAds().clear();
        }
        {
            Iterator fwAdsIterator = getFwAds().entrySet().iterator();
            while (fwAdsIterator.hasNext()) {
                Map.Entry next = (Map.Entry) fwAdsIterator.next();
                FwNativeAd fw = (FwNativeAd) next.getValue();
                fw.destroy();
            }
            getFwAds().clear();
        }
        {  //jt
            Iterator jtAdsIterator = getJtAds().entrySet().iterator();
            while (jtAdsIterator.hasNext()) {
                Map.Entry next = (Map.Entry) jtAdsIterator.next();
                JtNativeAd jt = (JtNativeAd) next.getValue();
                jt.destroy();
            }
            getJtAds().clear();
        }
    }

    //按出价顺序加载普通广告，跳过的广告不占用本批数量
    private void renderDataItems(final JSONArray array, int nextIndex, int lines) {
        // Tries entries from nextIndex until one of three things happens: lines entries have been
        // launched (each skip widens the window), dataCount is reached, or pendingData reaches
        // maxConcurrent. The parameter lines hides the field of that name, and getLines() still
        // reads the field. Without a Context the data list gives up with CJ-10006.
        if (getContext() == null) {
            setErrorCode("CJ-10006");
            setErrorMessage("Context为null");
            AdSdk.mainHandler.post(failTask);
            return;
        }
        int position = nextIndex;
        while (position < nextIndex + lines && getDataCount() - 1 >= position) {
            JSONObject json = array.optJSONObject(position);
            position++;
            setProcessedCount(position);
            String platform = json.optString("plat");
            final int price = json.optInt("sort");
            String sourceId = json.optString("id");
            // A "plat" such as "ks-2" becomes "ks". One that starts with "-" keeps its full text
            // and reaches the default case.
            if (platform != null && platform.indexOf("-") > 0) {
                platform = platform.substring(0, platform.indexOf("-"));
            }
            int effective = price;
            // For example, mediaId 2000 and "sort" 500 give 400. That value is compared with
            // topPrice, while the load itself still receives the raw 500.
            if (getMediaId() != 0) {
                effective = (int) ((10000.0 - getMediaId()) * price / 10000.0);
            }
            // A lower net price ends the data list: dataCount is cut to this entry's index, so
            // this entry and the rest are never tried. If it was the first entry of this call,
            // nothing was launched here, so onLoaded is posted to let the load finish.
            if (effective < getTopPrice()) {
                AdLog.debug("renderNative", "已有更高价格：" + platform + "-" + sourceId);
                setDataCount(getProcessedCount() - 1);
                if (position == nextIndex + 1) {
                    AdSdk.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            getInnerListener().onLoaded();
                        }
                    });
                    return;
                } else {
                    return;
                }
            }
            // "token" is read for every entry, but only the ks case uses it.
            String ksToken = json.optString("token");
            switch (platform) {
                case "ks":
                    if (!TextUtils.isEmpty(sourceId) && AdSdk.ksInited) {
                        loadKsAd(sourceId.trim(), ksToken, price, false, dataCallback);
                    } else {
                        lines++;
                        AdLog.debug("renderNative----" + platform, "未初始化，跳过");
                    }
                    break;
                case "wm":
                    if (!TextUtils.isEmpty(sourceId) && AdSdk.wmInited) {
                        loadWmAd(sourceId.trim(), price, false, dataCallback);
                    } else {
                        lines++;
                        AdLog.debug("renderNative----" + platform, "未初始化，跳过");
                    }
                    break;
                case "qm":
                    if (!TextUtils.isEmpty(sourceId) && AdSdk.qmInited) {
                        loadQmAd(sourceId.trim(), price, false, dataCallback);
                    } else {
                        lines++;
                        AdLog.debug("renderNative----" + platform, "未初始化，跳过");
                    }
                    break;
                case "gdt":
                    // gdt is tried when the config's "lns" value is not 0, or when AdSdk.simState
                    // is not 0.
                    if (getLines() != 0 || AdSdk.simState != 0) {
                        if (!TextUtils.isEmpty(sourceId) && AdSdk.gdtInited) {
                            loadGdtAd(sourceId.trim(), price, false, dataCallback);
                        } else {
                            lines++;
                            AdLog.debug("renderNative----" + platform, "未初始化，跳过");
                        }
                    } else {
                        lines++;
                        AdLog.debug("renderNative----" + platform, "无手机卡，跳过");
                    }
                    break;

                case "fw":
                    if (!TextUtils.isEmpty(sourceId) && AdSdk.fwInited) {
                        loadFwAd(sourceId.trim(), price, false, dataCallback);
                    } else {
                        lines++;
                        AdLog.debug("renderNative----" + platform, "未初始化，跳过");
                    }
                    break;
                case "jt":
                    if (!TextUtils.isEmpty(sourceId) && AdSdk.jtInited) {
                        loadJtAd(sourceId.trim(), price, false, dataCallback);
                    } else {
                        lines++;
                        AdLog.debug("renderNative----" + platform, "未初始化，跳过");
                    }
                    break;
                case "bd":
                    if (!TextUtils.isEmpty(sourceId) && AdSdk.bdInited) {
                        loadBdAd(sourceId.trim(), price, false, dataCallback);
                    } else {
                        lines++;
                        AdLog.debug("renderNative----" + platform, "未初始化，跳过");

                    }
                    break;

                default:
                    lines++;
                    AdLog.debug("renderNative----" + platform, "未匹配的广告源类型");
                    break;
            }
            // Caps in-flight data loads. The load methods raise pendingData synchronously, so this
            // check already counts the load just started.
            if (pendingData >= getMaxConcurrent()) {
                return;
            }

        }
        // The data side gives up only when nothing is in flight, no price has been won and the
        // list is used up.
        if (pendingData <= 0 && getTopPrice() < 0 && getProcessedCount() >= getDataCount()) {
            setErrorCode("CJ-10004");
            setErrorMessage("广告填充失败，请稍后尝试~");
            AdSdk.mainHandler.post(failTask);
        }

    }

    //渲染竞价
    private void renderBidItems(final JSONArray array, int position) {
        // Launches every remaining bid entry in one pass, with no concurrency cap or batch window;
        // a skipped entry just moves nextIndex on. Without a Context the bid side gives up with
        // CJ-10006.
        if (getContext() == null) {
            setErrorCode("CJ-10006");
            setErrorMessage("Context为null");
            AdSdk.mainHandler.post(noFillTask);
            return;
        }
        while (position < getBidCount()) {
            JSONObject json = array.optJSONObject(position);
            position++;
            setNextIndex(position);
            String platform = json.optString("plat");
            final int price = json.optInt("sort");
            String sourceId = json.optString("id");
            if (platform != null && platform.indexOf("-") > 0) {
                platform = platform.substring(0, platform.indexOf("-"));
            }
            String ksToken = json.optString("token");
            switch (platform) {
                case "ks":
                    if (!TextUtils.isEmpty(sourceId) && AdSdk.ksInited) {
                        loadKsAd(sourceId.trim(), ksToken, price, true, bidCallback);
                    } else {
                        AdLog.debug("renderNative----" + platform, "未初始化，跳过");
                    }
                    break;
                case "wm":
                    if (!TextUtils.isEmpty(sourceId) && AdSdk.wmInited) {
                        loadWmAd(sourceId.trim(), price, true, bidCallback);
                    } else {
                        AdLog.debug("renderNative----" + platform, "未初始化，跳过");
                    }
                    break;
                case "qm":
                    if (!TextUtils.isEmpty(sourceId) && AdSdk.qmInited) {
                        loadQmAd(sourceId.trim(), price, true, bidCallback);
                    } else {
                        AdLog.debug("renderNative----" + platform, "未初始化，跳过");
                    }
                    break;
                case "gdt":
                    if (getLines() != 0 || AdSdk.simState != 0) {
                        if (!TextUtils.isEmpty(sourceId) && AdSdk.gdtInited) {
                            loadGdtAd(sourceId.trim(), price, true, bidCallback);
                        } else {
                            AdLog.debug("renderNative----" + platform, "未初始化，跳过");
                        }
                    } else {
                        AdLog.debug("renderNative----" + platform, "无手机卡，跳过");
                    }
                    break;
                case "fw":
                    if (!TextUtils.isEmpty(sourceId) && AdSdk.fwInited) {
                        loadFwAd(sourceId.trim(), price, true, bidCallback);
                    } else {
                        AdLog.debug("renderNative----" + platform, "未初始化，跳过");
                    }
                    break;
                case "jt":
                    if (!TextUtils.isEmpty(sourceId) && AdSdk.jtInited) {
                        loadJtAd(sourceId.trim(), price, true, bidCallback);
                    } else {
                        AdLog.debug("renderNative----" + platform, "未初始化，跳过");
                    }
                    break;
                case "bd":
                    if (!TextUtils.isEmpty(sourceId) && AdSdk.bdInited) {
                        loadBdAd(sourceId.trim(), price, true, bidCallback);
                    } else {
                        AdLog.debug("renderNative----" + platform, "未初始化，跳过");

                    }
                    break;

                default:
                    AdLog.debug("renderNative----" + platform, "不在正规渠道内，请联系广告商且提供log日志");
                    break;
            }
        }

        // pendingBid is the bidding in-flight counter. With none in flight and no fill, the bid
        // side gives up.
        if (pendingBid <= 0 && getTopPrice() < 0) {
            setErrorCode("CJ-10004");
            setErrorMessage("广告填充失败，请稍后尝试~");
            AdSdk.mainHandler.post(noFillTask);
            return;
        }


    }

    //计算有效价格
    public int getEffectivePrice() {
        // Returns 0 when no share is configured; otherwise it returns topPrice unchanged.
        if (getMediaId() == 0) {
            return 0;
        } else {
            return getTopPrice();
        }
    }

    /**
     * Builds the winner's view by looking up currentSource in the map for platform. gdt uses a
     * shorter createView without price, share or listener. Any other platform value, including ""
     * before a win, returns null.
     */
    public View getAdView(Context context, ViewGroup viewGroup, List<View> clickList) {
        View view = null;
        switch (getPlatform()) {
            case "ks":
                view = getKsAds().get(getCurrentSource()).createView(context, viewGroup, clickList, getCurrentSource(), getTopPrice(), getMediaId(), getListener());
                break;
            case "wm":
                view = getWmAds().get(getCurrentSource()).createView(context, viewGroup, clickList, getCurrentSource(), getTopPrice(), getMediaId(), getListener());
                break;
            case "qm":
                view = getQmAds().get(getCurrentSource()).createView(context, viewGroup, clickList, getCurrentSource(), getTopPrice(), getMediaId(), getListener());
                break;
            case "gdt":
                view = getGdtAds().get(getCurrentSource()).createView(context, viewGroup, clickList);
                break;
            case "bd":
                view = getBdAds().get(getCurrentSource()).createView(context, viewGroup, clickList, getCurrentSource(), getTopPrice(), getMediaId(), getListener());
                break;
            case "fw":
                view = getFwAds().get(getCurrentSource()).createView(context, viewGroup, clickList, getCurrentSource(), getTopPrice(), getMediaId(), getListener());
                break;
            case "jt":
                view = getJtAds().get(getCurrentSource()).createView(context, viewGroup, clickList, getCurrentSource(), getTopPrice(), getMediaId(), getListener());
                break;
        }
        return view;
    }

    /**
     * Only ks, wm, qm, gdt and fw have a show path, so for bd, jt or no winner the call does
     * nothing. fw's show takes no Context.
     */
    public void showAd(Context context, ViewGroup viewGroup, ShowListener clickListener) {
        switch (getPlatform()) {
            case "ks":
                getKsAds().get(getCurrentSource()).show(context, viewGroup, clickListener);
                break;
            case "wm":
                getWmAds().get(getCurrentSource()).show(context, viewGroup, clickListener);
                break;
            case "qm":
                getQmAds().get(getCurrentSource()).show(context, viewGroup, clickListener);
                break;
            case "gdt":
                getGdtAds().get(getCurrentSource()).show(context, viewGroup, clickListener);
                break;
            case "fw":
                getFwAds().get(getCurrentSource()).show(viewGroup, clickListener);
                break;
        }
    }

    /**
     * Stores and returns the winner's AdInfo. When platform matches no case, the value stored
     * earlier is returned.
     */
    public AdInfo fetchAdResult() {
        switch (getPlatform()) {
            case "ks":
                adResult = getKsAds().get(getCurrentSource()).getAdInfo();
                break;
            case "wm":
                adResult = getWmAds().get(getCurrentSource()).getAdInfo();
                break;
            case "qm":
                adResult = getQmAds().get(getCurrentSource()).getAdInfo();
                break;
            case "gdt":
                adResult = getGdtAds().get(getCurrentSource()).getAdInfo();
                break;
            case "bd":
                adResult = getBdAds().get(getCurrentSource()).getAdInfo();
                break;
            case "fw":
                adResult = getFwAds().get(getCurrentSource()).getAdInfo();
                break;
            case "jt":
                adResult = getJtAds().get(getCurrentSource()).getAdInfo();
                break;
        }
        return adResult;
    }

    private void incrementPendingBid() {
        pendingBid++;
    }

    /**
     * The counter is updated at once on the calling thread, before the ad object is created on the
     * main thread. That lets the maxConcurrent check in renderDataItems see the new load
     * immediately. true bumps pendingBid; false bumps pendingData.
     */
    private void incrementPending(boolean flag) {
        if (flag) {
            incrementPendingBid();
        } else {
            incrementPendingData();
        }
    }

    private void loadFwAd(final String source_id, final int price, final boolean flag, final LoadCallback callback) {
        // Each load method counts the load at once, then creates the object on AdSdk.mainHandler,
        // stores it under its source id and starts it with innerListener and the given callback.
        // flag marks a bidding load and picks the counter.
        incrementPending(flag);
        AdSdk.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                getFwAds().put(source_id, new FwNativeAd().setBidding(flag));
                getFwAds().get(source_id).setMediaId(getMediaId()).setPrice(price).load(getContext(), getAdId(), source_id, getRequestId(), getInnerListener(), callback);

            }
        });
    }

    private void loadJtAd(final String source_id, final int price, final boolean flag, final LoadCallback callback) {
        incrementPending(flag);
        AdSdk.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                getJtAds().put(source_id, new JtNativeAd().setBidding(flag));
                getJtAds().get(source_id).setMediaId(getMediaId()).setPrice(price).load(getContext(), getAdId(), source_id, getRequestId(), getInnerListener(), callback);
            }
        });
    }

    private void loadQmAd(final String source_id, final int price, final boolean flag, final LoadCallback callback) {
        incrementPending(flag);
        AdSdk.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                getQmAds().put(source_id, new QmNativeAd().setBidding(flag));
                getQmAds().get(source_id).setMediaId(getMediaId()).setPrice(price).load(getContext(), getAdId(), source_id, getRequestId(), getInnerListener(), callback);
            }
        });
    }

    //加载快手广告
    private void loadKsAd(final String source_id, final String source_fill_id, final int price, final boolean flag, final LoadCallback callback) {
        // Also passes the "token" value. The load arguments come in the order requestId, source
        // id, ad id, whereas fw, jt, qm, wm and bd take ad id, source id, requestId.
        incrementPending(flag);
        AdSdk.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                getKsAds().put(source_id, new KsNativeAd().setBidding(flag));
                getKsAds().get(source_id).setToken(source_fill_id).setMediaId(getMediaId()).setPrice(price).load(getContext(), getRequestId(), source_id, getAdId(), getInnerListener(), callback);
            }
        });
    }

    //加载广点通广告
    private void loadGdtAd(final String source_id, final int price, final boolean flag, final LoadCallback callback) {

        // gdt's load takes source id, ad id, requestId in that order.
        incrementPending(flag);
        AdSdk.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                getGdtAds().put(source_id, new GdtNativeAd().setBidding(flag));
                getGdtAds().get(source_id).setMediaId(getMediaId()).setPrice(price).load(getContext(), source_id, getAdId(), getRequestId(), getInnerListener(), callback);
            }
        });
    }

    private void loadWmAd(final String source_id, final int price, final boolean flag, final LoadCallback callback) {
        incrementPending(flag);
        AdSdk.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                getWmAds().put(source_id, new WmNativeAd().setBidding(flag));
                getWmAds().get(source_id).setMediaId(getMediaId()).setPrice(price).load(getContext(), getAdId(), source_id, getRequestId(), getInnerListener(), callback);
            }
        });
    }

    private void loadBdAd(final String source_id, final int price, final boolean flag, final LoadCallback callback) {
        incrementPending(flag);
        AdSdk.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                getBdAds().put(source_id, new BdNativeAd().setBidding(flag));
                getBdAds().get(source_id).setMediaId(getMediaId()).setPrice(price).load(getContext(), getAdId(), source_id, getRequestId(), getInnerListener(), callback);
            }
        });
    }


    /**
     * Runs once per load: resultsSent guards it and reset() clears it. Net prices are scaled back to
     * gross. For example, mediaId 2000 turns topPrice 400 into 500 and replyPrice -1 into -1,
     * because the cast truncates -1.25.
     */
    public void notifyAdSources() {
        if (resultsSent) {
            return;
        }
        resultsSent = true;
        int topPrice = getTopPrice();
        int replyPrice = getReplyPrice();
        if (getMediaId() != 0) {
            topPrice = (int) (topPrice / ((10000.0 - getMediaId()) / 10000.0));
            replyPrice = (int) (replyPrice / ((10000.0 - getMediaId()) / 10000.0));
        }

        // The winner is reported with the scaled topPrice. The load time runs from the startTime
        // set in load().
        AdSdk.reportWinner(getContext(), getAdId(), getPlatform(), topPrice);


        long duration = (System.currentTimeMillis() - startTime);

        AdHttp.reportLoadTime(getContext(), getAdId(), getMediaId(), getRequestId(), duration);

        AdLog.debug("renderNative", "sendTask");

        // In every map except wm, each object whose key differs from currentSource gets a loss
        // notice with the winning price, and the object under that key gets a win notice. Only
        // keys are compared, not the platform.
        Iterator gdtAdsIterator = getGdtAds().entrySet().iterator();
        while (gdtAdsIterator.hasNext()) {
            Map.Entry next = (Map.Entry) gdtAdsIterator.next();
            GdtNativeAd gdt = (GdtNativeAd) next.getValue();
            if (!((String) next.getKey()).equals(getCurrentSource())) {
                // gdt loss notices also carry whether the winner was a bidding load. ks, jt and qm
                // loss notices carry the winning platform code.
                gdt.sendLoss(topPrice, isWinnerBidding(), getPlatform());
            } else {
                gdt.sendWin(replyPrice);
            }
        }
        Iterator ksAdsIterator = getKsAds().entrySet().iterator();
        while (ksAdsIterator.hasNext()) {
            Map.Entry next = (Map.Entry) ksAdsIterator.next();
            KsNativeAd ks = (KsNativeAd) next.getValue();
            if (!((String) next.getKey()).equals(getCurrentSource())) {
                ks.sendLoss(topPrice, getPlatform());
            } else {
                ks.sendWin(replyPrice);
            }
        }
        Iterator jtAdsIterator = getJtAds().entrySet().iterator();
        while (jtAdsIterator.hasNext()) {
            Map.Entry next = (Map.Entry) jtAdsIterator.next();
            JtNativeAd jt = (JtNativeAd) next.getValue();
            if (!((String) next.getKey()).equals(getCurrentSource())) {
                jt.sendLoss(topPrice, getPlatform());
            } else {
                jt.sendWin(replyPrice);
            }
        }
        Iterator wmAdsIterator = getWmAds().entrySet().iterator();
        while (wmAdsIterator.hasNext()) {
            Map.Entry next = (Map.Entry) wmAdsIterator.next();
            WmNativeAd wm = (WmNativeAd) next.getValue();
            // 未胜出的穿山甲广告不发送竞败通知
            if (((String) next.getKey()).equals(getCurrentSource())) {
                wm.sendWin();
            }
        }
        Iterator bdAdsItereator = getBdAds().entrySet().iterator();
        while (bdAdsItereator.hasNext()) {
            Map.Entry next = (Map.Entry) bdAdsItereator.next();
            BdNativeAd bd = (BdNativeAd) next.getValue();
            if (!((String) next.getKey()).equals(getCurrentSource())) {
                bd.sendLoss(topPrice);
            } else {
                bd.sendWin(replyPrice);
            }
        }
        Iterator fwAdsIterator = getFwAds().entrySet().iterator();
        while (fwAdsIterator.hasNext()) {
            Map.Entry next = (Map.Entry) fwAdsIterator.next();
            FwNativeAd fw = (FwNativeAd) next.getValue();
            if (!((String) next.getKey()).equals(getCurrentSource())) {
                fw.sendLoss(topPrice);
            } else {
                // fw's win notice carries both the winning and the runner-up price.
                fw.sendWin(topPrice, replyPrice);
            }
        }
        Iterator qmAdsIterator = getQmAds().entrySet().iterator();
        while (qmAdsIterator.hasNext()) {
            Map.Entry next = (Map.Entry) qmAdsIterator.next();
            QmNativeAd qm = (QmNativeAd) next.getValue();
            if (!((String) next.getKey()).equals(getCurrentSource())) {
                qm.sendLoss(topPrice, getPlatform());
            } else {
                qm.sendWin(replyPrice);
            }
        }
    }

    private void decrementPendingBid() {
        pendingBid--;
    }

    private void decrementPendingData() {
        pendingData--;
    }

    private void incrementPendingData() {
        pendingData++;
    }

    /**
     * Clears per-load state and installs a new worker handler; topPrice and replyPrice return to
     * -1. It keeps lines, maxConcurrent, loadTimeout, the JSON arrays, the ad maps, the error
     * texts and the previous-winner fields until something overwrites them.
     */
    public void reset() {
        setMediaId(0);
        setCurrentSource("");
        setPlatform("");
        setRequestId("");
        setReplyPrice(-1);
        setNextIndex(0);
        setDataCount(0);
        setWinnerBidding(false);
        setProcessedCount(0);
        setPendingData(0);
        setPendingBid(0);
        setResultsSent(false);
        setBidFailed(false);
        setDataFailed(false);
        setTopPrice(-1);
        setBidCount(0);
        setFinished(false);
        setCancelled(false);
        AdSdk.startWorkThread();
        setHandler(new Handler(AdSdk.workThread.getLooper()));

    }

    /**
     * reset() runs before any parsing so the counters start from zero. The timeout is removed
     * before it is reposted, so calling load() again restarts the timer.
     */
    public void load(final Context context, String adId, NativeAdListener listener) {
        setListener(listener);
        setContext(context);
        setAdId(adId);
        reset();

        setStartTime(System.currentTimeMillis());
        AdLog.info("开始调用RenderNative", adId);

        // With a cached config, this run uses it along with its "rId". The network reply below
        // then only refreshes the cache.
        if (!AdCache.get(context, "ad" + adId).equals("")) {
            parseCachedResponse(AdCache.get(context, "ad" + adId), "");
        }

        AdSdk.mainHandler.removeCallbacks(loadTimeoutTask);
        AdSdk.mainHandler.postDelayed(loadTimeoutTask, loadTimeout);
        Map<String, Object> params = new HashMap<>();
        params.put("appKey", AdSdk.appKey);
        params.put("advertId", adId);


        AdHttp.post(context, AdApi.nativeConfigUrl, params, new HttpCallback() {

            @Override
            public void onResponse(String response) {
                // A fresh reply drives rendering only when no cached copy existed, and it gets a
                // new request id. The reply is stored in the cache either way.
                if (AdCache.get(context, "ad" + getAdId()).equals("")) {
                    parseCachedResponse(response, AdSdk.newRequestId());
                }
                AdCache.put(context, "ad" + getAdId(), response);
            }


            @Override
            public void onFailure(IOException e) {
                // A network failure matters only without a cache. Posting failTask and then
                // noFillTask makes the second one raise CJ-10001 through onError.
                if (AdCache.get(context, "ad" + getAdId()).equals("")) {
                    setErrorCode("CJ-10001");
                    setErrorMessage("网络状态较差，请稍后重试~");
                    AdSdk.mainHandler.post(getFailTask());
                    AdSdk.mainHandler.post(getNoFillTask());
                }
            }
        });
    }

    /**
     * "" as requestIdOverride means the "rId" from the JSON is used.
     */
    private void parseCachedResponse(String data, final String requestIdOverride) {
        // An uninitialised SDK, a code other than 1 or unparsable JSON each post failTask and
        // noFillTask, so both lists give up and the error is reported once. Exceptions in the
        // render tasks are not caught here, because those tasks run later on the handler.
        if (!AdSdk.initialized) {
            setErrorCode("CJ-10005");
            setErrorMessage("请检查初始化是否成功");
            AdSdk.mainHandler.post(failTask);
            AdSdk.mainHandler.post(noFillTask);
            return;
        }
        try {
            JSONObject json = new JSONObject(data);
            final int code = json.optInt("code");
            String message = json.optString("message");
            if (code == 1) {
                setDataArray(json.optJSONArray("data"));
                setBidArray(json.optJSONArray("bid"));
                if (requestIdOverride.equals("")) {
                    setRequestId(json.optString("rId"));
                } else {
                    setRequestId(requestIdOverride);
                }
                // A missing or non-positive "con" falls back to 6.
                setMaxConcurrent(json.optInt("con"));
                if (getMaxConcurrent() < 1) {
                    setMaxConcurrent(6);
                }
                // A missing "lns" becomes 0, which skips gdt when AdSdk.simState is 0.
                setLines(json.optInt("lns"));
                setMediaId(json.optInt("mId"));
                // A "load" below 100, including a missing value, becomes 5000.
                setLoadTimeout(json.optInt("load"));
                if (getLoadTimeout() < 100) {
                    setLoadTimeout(5000);
                }
                // A missing array counts as empty, so its render pass launches nothing and goes
                // straight to its give-up check.
                setDataCount(getDataArray() == null ? 0 : getDataArray().length());
                setBidCount(getBidArray() == null ? 0 : getBidArray().length());
                AdLog.info("renderNative-http", getRequestId() + "-" + getMaxConcurrent());
                // When AdSdk.initState is 1, both lists start 200 ms later.
                if (AdSdk.initState == 1) {
                    AdLog.debug("renderNative", "waitInit");
                    getHandler().postDelayed(dataRenderTask, 200);
                    getHandler().postDelayed(bidRenderTask, 200);
                } else {
                    getHandler().post(dataRenderTask);
                    getHandler().post(bidRenderTask);
                }

            } else {
                AdLog.debug("http-code", code + "--" + message);
                // For example, code 0 yields "CJ-0".
                setErrorCode("CJ-" + code);
                setErrorMessage(message);
                AdSdk.mainHandler.post(failTask);
                AdSdk.mainHandler.post(noFillTask);
            }
        } catch (Exception e) {
            setErrorCode("CJ-10002");
            setErrorMessage("数据解析失败");
            AdSdk.mainHandler.post(failTask);
            AdSdk.mainHandler.post(noFillTask);
        }
    }


    /**
     * Read by the callbacks and by onLoaded. After reset() zeroes it, only the increment and
     * decrement helpers change it.
     */
    public int getPendingData() {
        return pendingData;
    }

    public void setPendingData(int pendingData) {
        this.pendingData = pendingData;
    }

    public int getPendingBid() {
        return pendingBid;
    }


    public void setPendingBid(int pendingBid) {
        this.pendingBid = pendingBid;
    }

    public int getProcessedCount() {
        return processedCount;
    }

    public void setProcessedCount(int processedCount) {
        this.processedCount = processedCount;
    }

    public int getDataCount() {
        return dataCount;
    }

    /**
     * Besides parsing, renderDataItems and dataCallback call this to cut the list short.
     */
    public void setDataCount(int dataCount) {
        this.dataCount = dataCount;
    }

    public int getNextIndex() {
        return nextIndex;
    }

    /**
     * renderBidItems writes it once for each bid entry it reads.
     */
    public void setNextIndex(int nextIndex) {
        this.nextIndex = nextIndex;
    }

    public JSONArray getDataArray() {
        return dataArray;
    }

    public void setDataArray(JSONArray dataArray) {
        this.dataArray = dataArray;
    }

    public JSONArray getBidArray() {
        return bidArray;
    }

    public void setBidArray(JSONArray bidArray) {
        this.bidArray = bidArray;
    }

    public int getTopPrice() {
        return topPrice;
    }

    /**
     * The success callbacks write it only when a price beats it; reset() puts it back to -1.
     */
    public void setTopPrice(int topPrice) {
        this.topPrice = topPrice;
    }

    public int getBidCount() {
        return bidCount;
    }

    public void setBidCount(int bidCount) {
        this.bidCount = bidCount;
    }

    public boolean isDataFailed() {
        return dataFailed;
    }

    public void setDataFailed(boolean dataFailed) {
        this.dataFailed = dataFailed;
    }

    public boolean isBidFailed() {
        return bidFailed;
    }

    public void setBidFailed(boolean bidFailed) {
        this.bidFailed = bidFailed;
    }

    public int getMaxConcurrent() {
        return maxConcurrent;
    }

    /**
     * parseCachedResponse clamps values below 1 to 6 before rendering starts.
     */
    public void setMaxConcurrent(int maxConcurrent) {
        this.maxConcurrent = maxConcurrent;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public boolean isResultsSent() {
        return resultsSent;
    }

    public void setResultsSent(boolean resultsSent) {
        this.resultsSent = resultsSent;
    }

    public String getWinnerId() {
        return winnerId;
    }

    public void setWinnerId(String winnerId) {
        this.winnerId = winnerId;
    }

    public Runnable getBidRenderTask() {
        return bidRenderTask;
    }

    public Runnable getDataRenderTask() {
        return dataRenderTask;
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * reset() assigns a handler on AdSdk.workThread's looper; before the first reset() the field
     * is null.
     */
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public int getReplyPrice() {
        return replyPrice;
    }

    public void setReplyPrice(int replyPrice) {
        this.replyPrice = replyPrice;
    }

    public String getCurrentSource() {
        return currentSource;
    }

    public void setCurrentSource(String currentSource) {
        this.currentSource = currentSource;
    }

    public int getMediaId() {
        return mediaId;
    }

    public void setMediaId(int mediaId) {
        this.mediaId = mediaId;
    }

    public String getPlatform() {
        return platform;
    }

    /**
     * The value "destroy" makes every callback ignore its result.
     */
    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public Map<String, FwNativeAd> getFwAds() {
        return fwAds;
    }

    public void setFwAds(Map<String, FwNativeAd> fwAds) {
        this.fwAds = fwAds;
    }

    public Map<String, QmNativeAd> getQmAds() {
        return qmAds;
    }

    public void setQmAds(Map<String, QmNativeAd> qmAds) {
        this.qmAds = qmAds;
    }

    public int getLines() {
        return lines;
    }

    /**
     * Only the gdt cases in the two render methods read this value.
     */
    public void setLines(int lines) {
        this.lines = lines;
    }

    public Map<String, BdNativeAd> getBdAds() {
        return bdAds;
    }

    public void setBdAds(Map<String, BdNativeAd> bdAds) {
        this.bdAds = bdAds;
    }

    public Map<String, WmNativeAd> getWmAds() {
        return wmAds;
    }

    public void setWmAds(Map<String, WmNativeAd> wmAds) {
        this.wmAds = wmAds;
    }

    public Map<String, JtNativeAd> getJtAds() {
        return jtAds;
    }

    public void setJtAds(Map<String, JtNativeAd> jtAds) {
        this.jtAds = jtAds;
    }

    public int getLoadTimeout() {
        return loadTimeout;
    }

    /**
     * load() reads it when it posts loadTimeoutTask.
     */
    public void setLoadTimeout(int loadTimeout) {
        this.loadTimeout = loadTimeout;
    }

    /**
     * Within this class, only loadTimeoutTask and reset() call this.
     */
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public Map<String, GdtNativeAd> getGdtAds() {
        return gdtAds;
    }

    public void setGdtAds(Map<String, GdtNativeAd> gdtAds) {
        this.gdtAds = gdtAds;
    }

    public Map<String, KsNativeAd> getKsAds() {
        return ksAds;
    }

    public void setKsAds(Map<String, KsNativeAd> ksAds) {
        this.ksAds = ksAds;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public NativeAdListener getListener() {
        return listener;
    }

    public void setListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public NativeAdListener getInnerListener() {
        return innerListener;
    }

    /**
     * Ad objects created afterwards receive the new listener in their load call.
     */
    public void setInnerListener(NativeAdListener innerListener) {
        this.innerListener = innerListener;
    }

    public Runnable getLoadTimeoutTask() {
        return loadTimeoutTask;
    }

    /**
     * load() removes and reposts whichever task this field holds at call time.
     */
    public void setLoadTimeoutTask(Runnable loadTimeoutTask) {
        this.loadTimeoutTask = loadTimeoutTask;
    }

    public Runnable getNoFillTask() {
        return noFillTask;
    }

    public void setNoFillTask(Runnable noFillTask) {
        this.noFillTask = noFillTask;
    }

    public Runnable getFailTask() {
        return failTask;
    }

    public void setFailTask(Runnable failTask) {
        this.failTask = failTask;
    }

    public String getWinnerSource() {
        return winnerSource;
    }

    /**
     * Besides this setter, only the success callbacks write it, each time a higher price takes
     * over.
     */
    public void setWinnerSource(String winnerSource) {
        this.winnerSource = winnerSource;
    }

    public boolean isLastWinnerBidding() {
        return lastWinnerBidding;
    }

    /**
     * The success callbacks copy winnerBidding here just before a new winner replaces it.
     */
    public void setLastWinnerBidding(boolean lastWinnerBidding) {
        this.lastWinnerBidding = lastWinnerBidding;
    }

    public boolean isWinnerBidding() {
        return winnerBidding;
    }

    /**
     * notifyAdSources passes this value to gdt loss notices.
     */
    public void setWinnerBidding(boolean winnerBidding) {
        this.winnerBidding = winnerBidding;
    }

}
