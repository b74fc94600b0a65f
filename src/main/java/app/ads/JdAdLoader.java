/*
 * Loads feed and splash ads through the JADYunSdk library, one placement at a time, and reports
 * each request, fill, failure, exposure and click through AdReporter. withPrice, withDiscountRate
 * and withBidding are called before a load. loadFeedAd or loadSplashAd then stores the callback
 * and ids in fields, posts a three-second timeout on the main looper and starts the SDK request.
 * The timeout, a load or render failure and a render success race to end the load, and the shared
 * finished flag lets only the first of them call the LoadCallback. After success, the getters
 * expose the discounted price's creative, and later SDK events report exposure and click with that
 * price.
 */
package app.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.jd.ad.sdk.bl.initsdk.JADPrivateController;
import com.jd.ad.sdk.bl.initsdk.JADYunSdk;
import com.jd.ad.sdk.bl.initsdk.JADYunSdkConfig;
import com.jd.ad.sdk.dl.model.JADSlot;
import com.jd.ad.sdk.feed.JADFeed;
import com.jd.ad.sdk.feed.JADFeedListener;
import com.jd.ad.sdk.splash.JADSplash;
import com.jd.ad.sdk.splash.JADSplashListener;

import common.AdConfig;
import common.AdReporter;
import common.DeviceUtil;
import common.DisplayUtil;
import common.LoadCallback;
import common.LogUtil;
import listener.ExpressAdListener;
import listener.SplashAdListener;

public class JdAdLoader {
	public String adType, posId;
	/**
	 * finished is reset at each load start and set by whichever of timeout, failure or render
	 * success comes first. Every handler that ends a load returns early once it is true.
	 */
	public boolean finished;
	public LoadCallback callback;
	public Context context;
	public JADSplash splashAd;
	public JADFeed feedAd;
	public View renderedView;
	public String source, imageUrl, title, description;
	/**
	 * price is the working bid: it is reset to floorPrice at each load, replaced by the SDK price
	 * when bidding, and then discounted. floorPrice keeps the value given to withPrice.
	 */
	public int price, floorPrice;
	public View getRenderedView() {
		return renderedView;
	}
	/** 设置价格 */
	public JdAdLoader withPrice(int price) {
		this.price = price;
		// Setting floorPrice too lets each load restart from this value, since a finished load
		// overwrites price.
		this.floorPrice = price;
		return this;
	}
	public View adView;
	/**
	 * discountRate is in parts per ten thousand, so 500 takes 5% off the price on render success.
	 */
	public int discountRate;
	/**
	 * When true, render success compares the SDK's price with the floor and fails the load if it
	 * is lower.
	 */
	public boolean bidding;
	public JdAdLoader withDiscountRate(int discountRate) {
		this.discountRate = discountRate;
		return this;
	}

	public JdAdLoader withBidding(boolean bidding) {
		this.bidding = bidding;
		return this;
	}

	/**
	 * Ends a load on timeout. msg.obj carries the slot id posted by loadFeedAd or loadSplashAd.
	 */
	public Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String slotId = (String) msg.obj;// 当前加载广告的slotID

			// Does nothing when the load already ended, since a success does not remove the
			// pending message.
			if (finished) return;
			finished = true;
			LogUtil.log(adType, "jd-" + slotId + "----timeOut");
			AdReporter.reportFailReason("jd", slotId, posId, "timeOut");
			callback.onFail("jd", slotId);
		}
	};

	/** 获取SDK版本*/
	public String getSdkVersion() {
		return JADYunSdk.getSDKVersion();
	}
	/** 构建SDK配置*/
	public final JADYunSdkConfig buildSdkConfig(final Context context, String appId) {
		// The private controller denies location and IP use while AdConfig.privacyRestricted is
		// set, and supplies the OAID from DeviceUtil when the SDK asks for it.
		return new JADYunSdkConfig.Builder().setAppId(appId)
				.setPrivateController(new JADPrivateController() {
					@Override
					public boolean isCanUseLocation() {
						return !AdConfig.privacyRestricted;
					}

					@Override
					public boolean isCanUseIP() {
						return !AdConfig.privacyRestricted;
					}

					@Override
					public String getOaid() {
						return DeviceUtil.getOaid(context);
					}
				})
				.build();
	}
	/** 初始化SDK*/
	public void initSdk(final Context context, final String appId) {
		// SDK init runs on AdConfig.executor rather than the calling thread. The log records the
		// SDK version and how many milliseconds init took.
		AdConfig.executor.execute(new Runnable() {
			@Override
			public void run() {
				long sdkInitStartTime = System.currentTimeMillis();
				JADYunSdk.init(context, buildSdkConfig(context, appId));
				long sdkInitEndTime = System.currentTimeMillis();
				long sdkInitTime = sdkInitEndTime - sdkInitStartTime;
				LogUtil.log("init-jd",  "version-" + getSdkVersion() + ":" + sdkInitTime);
			}
		});
	}
	/** feed广告（信息流）*/
	public void loadFeedAd(final Context context, final String posId, final String sourceTag, final String slotId,
	                       final int expressViewWidth, final int expressViewHeight, final ExpressAdListener feedListener, LoadCallback callback){
		this.callback = callback;
		this.posId = posId;
		this.context = context;
		adType = "nativeExpress";
		String loadTag = adType + "-load";
		LogUtil.log(bidding? loadTag + "-bidding" : loadTag, "jd-" + slotId);
		// A timeout left from an earlier load is removed, so it can't end this one. Each load
		// starts from the floor price, not the price an earlier load reported.
		timeoutHandler.removeCallbacksAndMessages(null);
		price = floorPrice;
		finished = false;
		Message m = new Message();
		m.obj = slotId;
		// 3000 ms timeout. The slot id travels in the message so the handler can report which slot
		// timed out.
		timeoutHandler.sendMessageDelayed(m,  3000);
		AdReporter.reportRequest("jd", slotId, posId);
		// The SDK takes the slot size in dp, so the pixel width and height are converted first.
		JADSlot slot = new JADSlot.Builder().setSlotID(slotId)
				.setSize(DisplayUtil.px2dp(context, expressViewWidth),
						DisplayUtil.px2dp(context, expressViewHeight))
				.setCloseButtonHidden(false)
				.build();
		// 创建 JADFeed
		feedAd = new JADFeed(context, slot);
		feedAd.loadAd(new JADFeedListener() {
			@Override
			public void onLoadFailure(int code, String message) {
				if (finished) return;
				finished = true;
				AdReporter.reportFailCode("jd", slotId, posId, code);
				LogUtil.log("NativeExpress", "jd" + code + "---" + message);
				callback.onFail("jd", slotId);
			}

			@Override
			public void onLoadSuccess() {
			}

			@Override
			public void onRenderSuccess(View view) {
				if (finished) return;
				finished = true;
				renderedView = view;
				// Only in bidding mode is the SDK's own price used; otherwise the floor price is
				// kept. Example: with floor 800, an SDK price of 700 fails the bid, while 900
				// becomes the new price.
				if (bidding && feedAd.getExtra() != null) {
					//只有bidding的才最低价
					int netPrice = feedAd.getExtra().getPrice();
					//若当前ECPM未达到后台设置的最低ECPM，竞价失败，回调竞败
					if (netPrice < JdAdLoader.this.price) {
						AdReporter.reportFailReason("jd", slotId, posId, "bidding-eCpm<后台设定");
						LogUtil.log("reward", "jd-" + slotId + "-bidding-eCpm<后台设定");
						if (callback != null) callback.onFail("jd", slotId);
						return;
					}
					JdAdLoader.this.price = netPrice;
				}
				// Discount in parts per ten thousand, truncated by the int cast: price 900 with
				// discountRate 500 gives 900 × 0.95 = 855.
				JdAdLoader.this.price = (int) (JdAdLoader.this.price * ((10000 - discountRate) / 10000.0));
				// Creative fields are filled only when at least one image URL exists. Otherwise
				// they keep whatever an earlier load left in them.
				if (feedAd.getJADMaterialData() != null
						&& feedAd.getJADMaterialData().getImageUrls() != null
						&& feedAd.getJADMaterialData().getImageUrls().size() > 0) {
					imageUrl = feedAd.getJADMaterialData().getImageUrls().get(0);
					title = feedAd.getJADMaterialData().getTitle();
					description = feedAd.getJADMaterialData().getDescription();
				}
				AdReporter.reportFill("jd", price, discountRate, slotId,  posId, imageUrl, "");
				if (callback != null) callback.onSuccess("jd", slotId, price);
			}

			@Override
			public void onRenderFailure(int code, String message) {
				// A render failure ends the load as a load failure does.
				onLoadFailure(code, message);
			}

			@Override
			public void onExposure() {
				// Exposure and click reports use price as left after bidding and discount.
				AdReporter.reportExposure(JdAdLoader.this.context, sourceTag, "jd", slotId, price, discountRate, source, posId, "", imageUrl, "");
				// renderedView is the view getRenderedView hands out for feed ads.
				feedListener.onShow(renderedView);
			}

			@Override
			public void onClick() {
				feedListener.onClick(renderedView);
				AdReporter.reportClick(context, sourceTag,"jd", slotId, price, discountRate, "", posId);
			}

			@Override
			public void onClose() {
				feedListener.onClose(renderedView);
			}
		});
	}
	/** 开屏广告*/
	public void loadSplashAd(final Context context, final String sourceTag, final String posId,
	                         final String slotId, final int expressViewWidth, final int expressViewHeight,
	                         final SplashAdListener adListener, LoadCallback callback) {
		this.callback = callback;
		this.posId = posId;
		this.context = context;
		adType = "splash";
		String loadTag = adType + "-load";
		LogUtil.log(bidding? loadTag + "-bidding" : loadTag, "jd-" + slotId);
		// As in loadFeedAd, a stale timeout is cleared and price restarts at the floor.
		timeoutHandler.removeCallbacksAndMessages(null);
		price = floorPrice;
		finished = false;
		Message m = new Message();
		m.obj = slotId;
		timeoutHandler.sendMessageDelayed(m, 3000);
		AdReporter.reportRequest("jd", slotId, posId);
		// A null context ends the load at once. Setting finished here makes the pending timeout
		// message return without a second callback.
		if (this.context == null) {
			if (!finished) {
				finished = true;
				AdReporter.reportFailReason("jd", slotId, posId, "context=null");
				LogUtil.log(adType, "jd-" + slotId + "-context=null");
				if (callback != null) callback.onFail("jd", slotId);
			}
			return;
		}
		// The tolerate time of 3000 matches the handler timeout. The size again goes from pixels
		// to dp.
		JADSlot slot = new JADSlot.Builder().setSlotID(slotId)
				.setSize(DisplayUtil.px2dp(context, expressViewWidth),
						DisplayUtil.px2dp(context, expressViewHeight))
				.setTolerateTime(3000)
				.setSkipTime(5)
				.setSkipButtonHidden(false)
				.build();
		splashAd = new JADSplash(context, slot);
		splashAd.loadAd(new JADSplashListener() {
			@Override
			public void onLoadFailure(final int code, final String message) {
				if (finished) return;
				LogUtil.log("splash", "jd-" + slotId + "-" + code + "-" + message);
				finished = true;
				AdReporter.reportFailCode("jd", slotId, posId, code);
				if (callback != null) callback.onFail("jd", slotId);
			}

			@Override
			public void onLoadSuccess() {

			}

			@Override
			public void onRenderSuccess(View view) {
				if (finished) return;
				finished = true;
				// The splash view goes to adView, which addAdView attaches, unlike the feed path's
				// renderedView.
				adView = view;
				if (bidding && splashAd != null && splashAd.getJADExtra() != null) {
					//只有bidding的才最低价
					int netPrice = splashAd.getJADExtra().getPrice();
					//若当前ECPM未达到后台设置的最低ECPM，竞价失败，回调竞败
					if (netPrice < JdAdLoader.this.price) {
						AdReporter.reportFailReason("jd", slotId, posId, "bidding-eCpm<后台设定");
						LogUtil.log(adType, "jd-" + slotId + "-bidding-eCpm<后台设定");
						if (callback != null) callback.onFail("jd", slotId);
						return;
					}
					JdAdLoader.this.price = netPrice;
				}
				if (splashAd.getJADMaterialData() != null
						&& splashAd.getJADMaterialData().getImageUrls() != null
						&& splashAd.getJADMaterialData().getImageUrls().size() > 0) {
					imageUrl = splashAd.getJADMaterialData().getImageUrls().get(0);
					title = splashAd.getJADMaterialData().getTitle();
					description = splashAd.getJADMaterialData().getDescription();
				}
				// Same discount as the feed path, applied after the material is read; the order
				// does not change the result.
				JdAdLoader.this.price = (int) (JdAdLoader.this.price * ((10000 - discountRate) / 10000.0));
				AdReporter.reportFill("jd", price, discountRate, slotId, posId, imageUrl, "");
				if (callback != null) callback.onSuccess("jd", slotId, price);
				// adListener.onLoaded follows the LoadCallback and runs only on success.
				if (adListener != null) adListener.onLoaded();
			}

			@Override
			public void onRenderFailure(int code, String message) {
				// A render failure ends the load as a load failure does.
				onLoadFailure(code, message);
			}

			@Override
			public void onExposure() {
				if (adListener != null) adListener.onShow();
				AdReporter.reportExposure(JdAdLoader.this.context, sourceTag, "jd", slotId, price, discountRate, source, posId, "", imageUrl, "");
			}

			@Override
			public void onClick() {
				if (adListener != null) adListener.onClick();
				AdReporter.reportClick(context, sourceTag, "jd", slotId, price, discountRate, "", posId);
			}

			@Override
			public void onClose() {
				if (adListener != null) adListener.onClose();
			}
		});
	}


	public void addAdView(ViewGroup adContainer) {
		// Only the splash path stores adView, so this adds nothing before a splash render
		// succeeds.
		if (adView != null) adContainer.addView(adView);
	}

	/**
	 * Title, description and imageUrl are set on render success and stay null until a render
	 * carries at least one image URL.
	 */
	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getImageUrl() {
		return imageUrl;
	}
}
