/*
 * Adapts a banner SDK whose AdView is configured from a JSON ration key. handle() resolves the
 * config interface, the activity and the config center, and reads PublisherId and PlacementId from
 * the key. For ad type 2 it starts the timer, builds the AdView with the anonymous bannerListener
 * and adds it centered to the host layout. The listener's bannerShown and noAdFound calls, and
 * requestTimeOut, go through sendResult, which stops the timer and reports once. The static
 * counters and the Logger helpers produce logs and toasts only when IsDebug is true.
 */
package com.weltaria.ads.mg.adp.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.weltaria.ads.mg.adp.MgAdapter;
import com.weltaria.ads.mg.controller.adsmogoconfigsource.MgConfigCenter;
import com.weltaria.ads.mg.itl.MgConfigInterface;
import com.weltaria.ads.mg.model.obj.Ration;
import com.jalbedor.sdk.AdView;
import com.jalbedor.sdk.BannerListener;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class DomobAdapter extends MgAdapter {
	private static final String TAG = "AdsMOGO SDK SM Banner";
	/**
	 * Always false, so the size-1 branch below fails the request whenever other sizes are not
	 * allowed.
	 */
	private static final boolean NEED_LIMIT_SIZE = false;
	/**
	 * Shared by all instances; successCount and clickCount feed only the debug logs and toasts.
	 */
	static int totalCount = 0;
	static int successCount = 0;
	static int clickCount = 0;
	public static boolean IsDebug = false;

	/**
	 * Every helper is a no-op unless IsDebug is true, so with the default false nothing is logged
	 * or toasted.
	 */
	protected static class Logger {
		public static void LogD(String tag, String log) {
			if (IsDebug)
				Log.d(tag, log);
		}

		public static void LogE(String tag, String log) {
			if (IsDebug)
				Log.e(tag, log);
		}

		public static void LogD(String log) {
			if (IsDebug)
				Log.d("", log);
		}

		public static void LogE(String log) {
			if (IsDebug)
				Log.e("", log);
		}

		public static void showToast(Context context, String msg) {
			if (IsDebug)
				Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
		}
	}
	private Activity activity;
	private MgConfigInterface adsMogoConfigInterface;
	private MgConfigCenter configCenter;
	// 声明AdView广告条对象
	private AdView banner = null;
	private String PublisherID;
	private String PlacementId;
	public DomobAdapter(MgConfigInterface adsMogoConfigInterface, Ration ration) {
		super(adsMogoConfigInterface, ration);
		Logger.LogD(TAG, "开始请求申米");
	}

	@Override
	public void handle() {
		try {
			adsMogoConfigInterface = adsMogoConfigInterfaceReference.get();
			if (adsMogoConfigInterface == null)
				return;
			
			WeakReference<Activity> activityReference = adsMogoConfigInterface.getActivityReference();
			if (activityReference == null)
				return;
			
			activity = activityReference.get();
			if (activity == null)
				return;
			
			configCenter = adsMogoConfigInterface.getMgConfigCenter();
			if (null == configCenter)
				return;
			
			// The ration key must be a JSON object with string fields PublisherId and PlacementId,
			// for example {"PublisherId":"p","PlacementId":"s"}. A parse error or a missing field
			// throws into the catch below, which reports failure.
			JSONObject jo = new JSONObject(getRation().key);
			PublisherID = jo.getString("PublisherId");
			PlacementId = jo.getString("PlacementId");
			
			if (configCenter.getAdType() == 2) {
				// The timer starts before the size checks, so a size failure still goes through
				// sendResult, which stops it.
				startTimer();
				// Size 0 skips the checks. Size 1 fails unless other sizes are allowed. Sizes 2, 3
				// and any other value fall through to building the banner.
				if (configCenter.getAdSize() != 0) {
					if (configCenter.getAdSize() == 1) {
						if (!NEED_LIMIT_SIZE) {
							if (!adsMogoConfigInterface.getIsOtherSizes()) {
								// No banner is built after this failure.
								sendResult(false, banner);
								return;
							}
						}
					} else if (configCenter.getAdSize() == 2) {
					} else if (configCenter.getAdSize() == 3) {
					}
				}

				// 生成AdView广告条对象
				banner = new AdView(PlacementId, activity, PublisherID, true,
						true, bannerListener);
				banner.setAdspaceWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
				
				banner.setAdspaceHeight(300);
				// 创建一个 LayoutParams 来设置 AdView
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				// 使这个 AdView 处于正中央
				layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
				adsMogoConfigInterface.addMogoView(banner, layoutParams);

			} else {
				Logger.LogD(TAG, "nonsupport type");
				sendResult(false, null);
				return;
			}
		} catch (Exception e) {
			Logger.LogD(TAG, "domob err" + e);
			// Reports failure straight to the listener, bypassing sendResult's activity check, and
			// then detaches the listener.
			if (adsMogoCoreListener != null) {
				adsMogoCoreListener.requestAdFail(null);
			}
			adsMogoCoreListener = null;
		}
	}

	private BannerListener bannerListener = new BannerListener() {
		@Override
		public void bannerShown(String info) {

			// A shown banner counts as success; the counter is incremented after the report.
			sendResult(true, banner);
			++successCount;

			Logger.LogD(TAG, "显示Banner" + successCount);
			Logger.showToast(activity, TAG + "成功:" + successCount);
		}

		@Override
		public void noAdFound() {
			sendResult(false, banner);

			Logger.LogD(TAG, "banner无广告");
		}

		@Override
		public void bannerClosed() {
			Logger.LogD(TAG, "banner关闭了");
		}

		@Override
		public void bannerClicked() {
			++clickCount;
			Logger.LogD(TAG, "点击广告" + clickCount);
			Logger.showToast(activity, TAG + "点击:" + clickCount);
		}

		@Override
		public void adpageClosed() {
			Logger.LogD(TAG, "banner的广告详情页关闭了");
		}
	};

	public void finish() {
		adsMogoCoreListener = null;
		Logger.LogD(TAG, "Domob Finished");
	}

	public Ration click() {
		return getRation();
	}

	public void requestTimeOut() {
		Logger.LogD(TAG, "domob time out");
		sendResult(false, banner);

	}
	public void clearCache() {
		
		// Only the reference is dropped; the view itself is not torn down here.
		if (banner != null) {
			banner = null;
		}
		super.clearCache();
		
	}

	/**
	 * Stops the timer and does nothing when the activity is gone or finishing or the listener is
	 * already null. A success is reported with wrap-content width and height. The listener is
	 * nulled afterwards, so a noAdFound or timeout that arrives after a result is ignored.
	 */
	private void sendResult(boolean isSuccess, ViewGroup view) {
		shoutdownTimer();
		if (activity == null || activity.isFinishing()
				|| adsMogoCoreListener == null)
			return;

		if (!isSuccess) {
			adsMogoCoreListener.requestAdFail(view);
		} else {
			adsMogoCoreListener.requestAdSuccess(view, 29,
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		}
		adsMogoCoreListener = null;
	}
}
