/*
 * Wraps an I2WAPI interstitial ad: the constructor initialises the library, creates the ad and may
 * request a pop ad, then callers set a listener, load and show it. Each method catches any
 * exception, so if construction fails before the ad is created, later calls do nothing.
 */
package com.jalbedor.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.intowow.sdk.I2WAPI;
import com.intowow.sdk.InterstitialAd;

public class VedioInterstitialAd{
	private InterstitialAd mInterstitialAd;
	private Context mContext;
	public VedioInterstitialAd(Context mContext,String appId,String Key,String sid){
		try{
		   I2WAPI.init(mContext, true);
		   I2WAPI.onActivityResume(mContext);
		   I2WAPI.onActivityPause(mContext);
		   mInterstitialAd = new InterstitialAd(mContext, "INTERSTITIAL_SPLASH");
		   prepareMyInterstitialAd(mContext,appId,Key);
		}catch (Exception e){
			
		}
	}
	private void prepareMyInterstitialAd(Context context,String appid,String Key){
		try{
			PopAdObject obj = Ad.getPopAd(context, PopAd.PopAdType.FitSize);
			// A new request is made only when the cached page is blank after trimming or is the
			// text "null".
			if(TextUtils.isEmpty(obj.page.trim()) || obj.page.trim().equals("null")){
				Ad.requestPopAD(context, appid, Key, true, PopAd.PopAdType.FitSize);
			}
		}catch(Exception e){
			
		}
	}
	public void setAdVListener(AdVListener mAdListener){
		try{
			mInterstitialAd.setAdListener(mAdListener);
		}catch(Exception e){
			
		}
	}
	public void loadAdV(){
		try{
			mInterstitialAd.loadAd();
		}catch(Exception e){
			
		}
	}
	public void showAd(){
		try{
			mInterstitialAd.show();
		}catch (Exception e){
			
		}
	}
	/**
	 * Both values go straight to the library's show call.
	 */
	public void showAd(int in, int out){
		try{
			mInterstitialAd.show(in, out);
		}catch (Exception e){
			
		}
	}
}
