/*
 * Runs one native request for a custom-event platform and turns its outcome into a result report.
 * handle resolves the activity, arms the timeout and starts an empty infos list, then calls the
 * subclass's startRequestNativeAd. The subclass adds each ad with addNativeAdInfo. It then calls
 * notifyAdsmogoAdRequestAdSuccess, which records how many ads were added, or
 * notifyAdsmogoAdRequestAdFail. A timeout reports failure instead.
 */
package com.weltaria.ads.mg.natives.adapters;

import android.app.Activity;

import com.weltaria.ads.mg.natives.MgNativeAdInfo;
import com.weltaria.ads.mg.model.obj.Ration;
import com.weltaria.ads.mg.natives.statistics.AdsCount;
import com.weltaria.ads.mg.util.L;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public abstract class MgNativeCustomEventPlatformAdapter extends MgNativeAdapter {

	public MgNativeCustomEventPlatformAdapter(Ration ration, Activity activity) {
		super(ration, activity);
		L.d("AdsMOGO SDK", "MgNativeCustomEventPlatform start,name:" + ration.name);
	}

	@Override
	public void finish() {
	}

	/**
	 * Parses the ration key as a JSON object; bad JSON or a missing key yields an empty string,
	 * e.g. for {"APPID-1":"abc"} getAPPID_1 returns "abc" and getAPPID_2 returns "".
	 */
	private String getJsonValue(String key) {
		L.d("AdsMOGO SDK", "MgNativeCustomEventPlatform getAPPID");
		String value = "";
		try {
			JSONObject jsonObject = new JSONObject(getRation().key);
			value = jsonObject.getString(key);
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "MgNativeCustomEventPlatform getAPPID error:" + e.getMessage());
		}
		return value;
	}
	public String getAPPID_1() {
		L.d("AdsMOGO SDK", "MgNativeCustomEventPlatform getAPPID_1");
		return getJsonValue("APPID-1");
	}

	public String getAPPID_2() {
		L.d("AdsMOGO SDK", "MgNativeCustomEventPlatform getAPPID_2");
		return getJsonValue("APPID-2");
	}

	protected String getAdsPlatformName() {
		String name = "";
		if (null != getRation()) {
			name = getRation().name;
		}
		L.d("AdsMOGO SDK", "MgNativeCustomEventPlatform getAdsPlatformName:" + name);
		return name;
	}

	@Override
	public void handle(int adNum) {
		// ads must already exist here, so initAdsCount has to run before handle.
		this.ads.setAdn(adNum);
		this.activity = this.weakReference.get();
		// With the activity gone, no timer starts and no result is ever reported.
		if (this.activity == null) {
			L.e("AdsMOGO SDK", "activity is null!");
		} else {
			this.startTimer();
			this.infos = new ArrayList<MgNativeAdInfo>();
			this.startRequestNativeAd(adNum);
		}
	}

	abstract public void startRequestNativeAd(int adNum);

	protected void notifyAdsmogoAdRequestAdSuccess() {
		L.d("AdsMOGO SDK", "MgBannerCustomEventPlatform notifyAdsmogoAdRequestAdSuccess");
		try {
			if (this.infos != null) {
				// The reported count is the number of ads added so far, e.g. three addNativeAdInfo
				// calls give adr 3.
				this.ads.setAdr(this.infos.size());
			}
			this.sendResult(true, this.ads);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void notifyAdsmogoAdRequestAdFail() {
		L.d("AdsMOGO SDK", "MgBannerCustomEventPlatform notifyAdsmogoAdRequestAdFail");
		try {
			this.ads.setAdr(0);
			this.sendResult(false, this.ads);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void requestTimeOut() {
		super.requestTimeOut();
		L.e("AdsMOGO SDK", "ad : " + this.getAdsPlatformName() + " time out");
		this.ads.setAdr(0);
		// This runs on the Timer thread; if a result was already sent, sendResult drops this one.
		this.sendResult(false, this.ads);
	}

	public void addNativeAdInfo(HashMap<String, Object> content, MgNativeAdapterListener adapterListener) {
		try {

			this.adsMogoNativeAdInfo = new MgNativeAdInfo();
			AdsCount ads = new AdsCount();
			ads.setAppid(this.getAppID());
			ads.setNid(this.getRation().nid);
			ads.setType(this.getRation().type);
			// Each ad gets its own AdsCount, with the ration type as both type and nwid, and its
			// show and click reports carry this count rather than the request's ads.
			ads.setNwid(this.getRation().type);
			ads.setAdsize("80");
			ads.setAdid("");
			this.adsMogoNativeAdInfo.setContent(content);
			this.adsMogoNativeAdInfo.setMgNativeAdapterListener(
					new AdapterListenerWrapper(this, ads, adapterListener)
			);
			// infos is created by handle; if this runs earlier, the caught exception drops the ad.
			this.infos.add(this.adsMogoNativeAdInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
