/*
 * Adapts an ad SDK's pop-up interstitial to the MgAdapter flow. handle() reads the publisher and
 * placement IDs from the ration key, builds one PopAd per adapter and reports the request result
 * at once. Later SDK callbacks go through interstitialListener and report closes, failures, clicks
 * and impressions. showInterstitialAd() relies on fields that handle() sets, so handle() must run
 * first.
 */
package com.weltaria.ads.mg.adp.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.weltaria.ads.mg.adp.MgAdapter;
import com.weltaria.ads.mg.controller.adsmogoconfigsource.MgConfigCenter;
import com.weltaria.ads.mg.itl.MgConfigInterface;
import com.weltaria.ads.mg.model.obj.Ration;
import com.weltaria.ads.mg.util.L;
import com.jalbedor.sdk.Ad;
import com.jalbedor.sdk.PopADListener;
import com.jalbedor.sdk.PopAd;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class DomobInterstitialAdapter extends MgAdapter {

	/**
	 * Static, so these counters are shared by every adapter instance and only ever grow; they feed
	 * only the debug logs and toasts.
	 */
	static int totalCount = 0;
	static int successCount = 0;// 完成次数
	static int clickCount = 0;// 点击次数

	private static final String TAG = "AdsMOGO SDK SM instertitial";
	private PopAd interstitial = null;
	/**
	 * Set only in handle() when the PopAd is first built; the listener's toasts use it.
	 */
	private Activity m_context = null;
	private String PublisherID;
	private String PlacementId;


	private MgConfigInterface adsMogoConfigInterface;
	private MgConfigCenter configCenter;

	public DomobInterstitialAdapter(MgConfigInterface adsMogoConfigInterface,
									Ration ration) {
		super(adsMogoConfigInterface, ration);
		Logger.LogD(TAG, "DomobInterstitialAdapter");
	}

	@Override
	public void handle() {
		try {
			// The config interface is held weakly, so each step returns quietly if its object is
			// gone and no result is reported.
			adsMogoConfigInterface = adsMogoConfigInterfaceReference.get();
			if (adsMogoConfigInterface == null) {
				return;
			}
			WeakReference<Activity> mWeakActivity = adsMogoConfigInterface
					.getActivityReference();
			if (mWeakActivity == null) {
				return;
			}
			Activity mActivity = mWeakActivity.get();
			if (mActivity == null) {

				return;
			}

			configCenter = adsMogoConfigInterface.getMgConfigCenter();
			if (configCenter == null) {
				return;
			}
			// txt JSON:
			// {"PublisherId":"YOUR_PUBLISHER_ID","PlacementId":"YOUR_PLACEMENT_ID"}
			JSONObject jsonObject = new JSONObject(getRation().key);

			// getString throws if either key is missing, so the outer catch reports
			// requestAdFail(null).
			PublisherID = jsonObject.getString("PublisherId");
			PlacementId = jsonObject.getString("PlacementId");

			// 判断设置的广告类型，并做出相应的处理逻辑
			if (configCenter.getAdType() == 128) {
				try {
					// If startFullTimer throws, the plain timer is started instead, so a timeout
					// is still armed.
					startFullTimer();
				} catch (Exception e) {
					startTimer();
				}

				// The PopAd is built once per adapter. A second handle() call skips this block and
				// reports nothing new.
				if (interstitial == null) {
					m_context = mActivity;
					Ad.prepareInterstitialAd(m_context, PublisherID, PlacementId);
					interstitial = new PopAd(m_context,
							PopAd.PopAdType.FitSize, interstitialListener);
					// Success is reported as soon as the PopAd exists. A later noAdFound or
					// networkNotAvailable sends a separate failure.
					sendInterstitialRequestResult(true);
					totalCount++;
					Logger.LogD(TAG, "请求总次数" + totalCount + "\n" + PublisherID
							+ ",||||" + PlacementId);
					Logger.showToast(m_context, TAG + "请求总次数:" + totalCount);
				}
			} else {
				// 如果不需要插屏广告
				L.e(TAG, "nonsupport type");
				sendInterstitialRequestResult(false);
			}

		} catch (Exception e) {
			L.e(TAG, "domob err" + e);
			if (adsMogoCoreListener != null)
				adsMogoCoreListener.requestAdFail(null);
			// Clearing the listener after reporting means this adapter sends it no further
			// results.
			adsMogoCoreListener = null;
		}
	}

	@Override
	public void finish() {
		adsMogoCoreListener = null;
		L.d(TAG, "Domob Finished");

	}

	@Override
	public Ration click() {
		return getRation();
	}

	@Override
	public void requestTimeOut() {
		L.e(TAG, "domob time out");
		sendInterstitialRequestResult(false);
	}

	private PopADListener interstitialListener = new PopADListener() {

		@Override
		public void popADClosed() {

			// Only popADClosed reports a close; adpageClosed below just logs.
			sendInterstitialCloseed(true);
			Logger.LogD(TAG, "关闭广告:popADClosed");
			Logger.showToast(m_context, "关闭广告:popADClosed");
		}

		@Override
		public void adpageClosed() {

			Logger.LogD(TAG, "关闭广告:adpageClosed");
			Logger.showToast(m_context, "关闭广告:adpageClosed");
		}

		@Override
		public void noAdFound() {
			sendInterstitialRequestResult(false);
			Logger.LogD(TAG, "请求失败:插屏无广告");
			Logger.showToast(m_context, "请求失败:插屏无广告");
		}

		@Override
		public void networkNotAvailable() {
			sendInterstitialRequestResult(false);
			Logger.LogD(TAG, "请求失败:无网络,不展示插屏");
			Logger.showToast(m_context, "请求失败:无网络,不展示插屏");
		}

		@Override
		public void popADClicked() {
			sendInterstitialClickCount();
			clickCount++;
			Logger.LogD(TAG, "点击广告次数:" + clickCount);
			Logger.showToast(m_context, TAG + "点击次数:" + clickCount);

		}

		@Override
		public void popADImpression() {
			sendInterstitialShowSucceed();
			successCount++;
			Logger.LogD(TAG, "显示次数" + successCount);
			Logger.showToast(m_context, TAG + "成功:" + successCount);
		}
	};

	@Override
	public void showInterstitialAd() {

		// Uses the field that handle() assigned, not a fresh read of the weak reference.
		WeakReference<Activity> mWeakActivity = adsMogoConfigInterface
				.getActivityReference();
		if (mWeakActivity == null) {

			return;
		}
		Activity mActivity = mWeakActivity.get();
		if (mActivity == null || mActivity.isFinishing()) {

			return;
		}

		super.showInterstitialAd();
		L.d(TAG, "Domob InterstitialAd Success");
		if (interstitial != null) {
			interstitial.showPopAD();
		} else {
			// If no PopAd was built, the show becomes a failed request.
			sendInterstitialRequestResult(false);
		}

	}

	/**
	 * Every method here does nothing unless IsDebug is true.
	 */
	protected static class Logger {

		public static void LogD(String LogHeadString, String LogBodyString) {
			if (IsDebug) {
				Log.d(LogHeadString, LogBodyString);
			}
		}

		public static void LogE(String LogHeadString, String LogBodyString) {
			if (IsDebug) {
				Log.e(LogHeadString, LogBodyString);
			}
		}

		public static void LogD(String LogBodyString) {
			if (IsDebug) {
				Log.d("", LogBodyString);
			}
		}

		public static void LogE(String LogBodyString) {
			if (IsDebug) {
				Log.e("", LogBodyString);
			}
		}

		public static void showToast(Context context, String LogBodyString) {
			if (IsDebug) {
				Toast.makeText(context, LogBodyString, Toast.LENGTH_LONG)
						.show();
			}
		}
	}

	/**
	 * False by default, so Logger stays silent until a caller sets it to true.
	 */
	public static boolean IsDebug = false;

}
