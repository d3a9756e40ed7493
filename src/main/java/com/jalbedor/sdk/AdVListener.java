/*
 * Adapts the ad library's interstitial callbacks into abstract onAdV* hooks that take an extra
 * media argument. Callbacks arriving from the library pass 0. The inner InterstitialADMonitor,
 * which is installed as a fallback popup when onError fires, passes 1. Click and impression events
 * also start a background thread that appends the CRYSTAL_ID manifest meta-data value to a fixed
 * report URL and sends it through LogUtils. The Context given at construction is shared by the
 * meta-data lookup, the report sending and the popup. Every wrapper catches exceptions, so nothing
 * a subclass throws reaches the ad library.
 */
package com.jalbedor.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.intowow.sdk.Ad;
import com.intowow.sdk.AdError;
import com.intowow.sdk.InterstitialAd;
import com.jalbedor.sdk.PopAd.PopAdType;

public abstract class AdVListener implements InterstitialAd.InterstitialAdListener {
	
	/**
	 * Used for the package-manager lookup, the report requests and the popup, so it must not be
	 * null.
	 */
	private Context context;
	/**
	 * Replaced on every onError call, so it holds only the monitor of the most recent popup.
	 */
	public PopADListener mPopAdListener = null;
	/**
	 * Routes PopAd events back to the outer hooks with media 1. It shows a short toast only for
	 * FitSize and FullScreen popups; other types get the hook call but no toast.
	 */
	public class InterstitialADMonitor implements PopADListener{
		PopAdType m_adType;
		Context m_context;
		Ad mAd;
		AdError mError;
		public InterstitialADMonitor(Context context, PopAdType adType, Ad ad, AdError ae){
			m_adType = adType;
			m_context = context;
			mAd = ad;
			mError = ae;
		}
		public void popADClicked() 
		{
			// The hook runs before the toast, so the subclass sees the click even if showing the
			// toast fails.
			onAdVClicked(mAd, 1);
			if (m_adType.equals(PopAdType.FitSize))
				Toast.makeText(m_context, "插屏广告点击了", Toast.LENGTH_SHORT).show();
			if (m_adType.equals(PopAdType.FullScreen))
				Toast.makeText(m_context, "全屏广告点击了", Toast.LENGTH_SHORT).show();
		}
		
		public void popADClosed() 
		{
			// A popup close is reported through the same dismissal hook that the library path uses
			// with media 0.
			onAdVInterstitialDismissed(mAd, 1);
			if (m_adType.equals(PopAdType.FitSize))
				Toast.makeText(m_context, "插屏广告关闭了", Toast.LENGTH_SHORT).show();
			if (m_adType.equals(PopAdType.FullScreen))
				Toast.makeText(m_context, "全屏广告关闭了", Toast.LENGTH_SHORT).show();
		}
		
		/**
		 * Only shows a toast; no outer hook is called for a detail page closing.
		 */
		public void adpageClosed() 
		{
			if (m_adType.equals(PopAdType.FitSize))
				Toast.makeText(m_context, "来自插屏广告详情页关闭了", Toast.LENGTH_SHORT).show();
			if (m_adType.equals(PopAdType.FullScreen))
				Toast.makeText(m_context, "来自全屏广告详情页关闭了", Toast.LENGTH_SHORT).show();
		}
		
		public void noAdFound()
		{
			// The subclass is told for every popup type, even those that get no toast.
			onNoAdFound();
			if (m_adType.equals(PopAdType.FitSize))
			{
				Toast.makeText(m_context, "插屏无广告", Toast.LENGTH_SHORT).show();
			}
			else if (m_adType.equals(PopAdType.FullScreen))
			{	
				Toast.makeText(m_context, "全屏无广告", Toast.LENGTH_SHORT).show();
			}
		}
		
		/**
		 * No outer hook is called here, so subclasses never learn about this case.
		 */
		public void networkNotAvailable() 
		{
			if (m_adType.equals(PopAdType.FitSize))
			{
				Toast.makeText(m_context, "无网络,不展示插屏", Toast.LENGTH_SHORT).show();
			}
			else if (m_adType.equals(PopAdType.FullScreen))
			{
				Toast.makeText(m_context, "无网络，不展示全屏", Toast.LENGTH_SHORT).show();
			}
		}
		
		public void popADImpression() 
		{
			onAdVImpression(mAd, 1);
		}
	}	

	public AdVListener(Context context){
		this.context = context;
	}

    /**
     * In this class this is reached only through the popup monitor's noAdFound.
     */
    public abstract void onNoAdFound();

    /**
     * 广告已被点击
     * 
     * @param ad
     */
    public void onAdClicked(Ad ad){
        try{
        	// Read on the calling thread before the report thread starts. It may be null, and
        	// string concatenation then appends the text "null".
        	final String metaData = getMetaData();
        	new Thread(){
        		@Override
        		public void run() {
        			String url = "http://203.0.113.10/c/?q=WIH4sIAAAAAAAEAOy9B2AcSZYlJi9tynt/SvVK1+B0oQiAYBMk2JBAEOzBiM3mkuwdaUcjKasqgcplVmVdZhZAzO2dvPfee++999577733ujudTif33/8/XGZkAWz2zkrayZ4hgKrIHz9+fB8/In7xR5OPHn10f/fTvSybPdg+mOzc296fzO5vZw/Pd7bvnc+y/b37n957eG//o9FHU2qazXZ2dun3Gf1eLPLi9z/49MG93U939vYOPt17sLtDXxX01b17+d7004PJ9qef3iOID/NsOzs4v789fXjv4c5sf5rvTDJq+tPUdH96fv5w9uBg+3z3/qfb+9kBNd3dP98+39t9+Olk5+DTfP+AmpbAc//B6ZNnDw6O95/d3z++f/rwyTE9u0+ffLq/8/D0+D41W3z06Dwrm3z0UUUvANMV/ZxWi3H+LlusynzczN7+/rN8UdFXNX1FP1q03P/0YG/v/t79+/f3P6XPcgK0Q0Oeyo+Z/Ggt9FkBCtzbP8h39u/l2+f5vdn2/r29+9sPdyf59sPZbHd399Ppp+cPgNQvktagTTO7IFC/5P8JAAD//ADJ\uff1d"
        					+ metaData;
        			// Runs on its own thread so the callback never waits on the network.
        			LogUtils.sendReportHttpRequest(context, url);
        		}
        	}.start();
        	// Runs at once, without waiting for the report to finish.
        	onAdVClicked(ad, 0);
        	
        }catch(Exception e){

    	}
    }
    
    public abstract void onAdVClicked(Ad ad, int media);
    
    /**
     * Returns the CRYSTAL_ID string from the application meta-data. It returns null when the
     * package manager is null, when the app has no meta-data bundle (the resulting exception is
     * caught) or when the lookup throws.
     */
    private String getMetaData(){
    	String channel = null;
    	try{
    		PackageManager pm = context.getPackageManager();
    		if(pm != null){
    			ApplicationInfo pi = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
    			 channel = pi.metaData.getString("CRYSTAL_ID");
    		}  		   	
    	}catch(Exception e){
    		
    	}
    	return channel;
    }

    /**
     * 广告展示相关
     * 
     * @param ad
     */
    public void onAdImpression(Ad ad){
     	try{
        	// Same flow as onAdClicked, but with the impression report path.
        	final String metaData = getMetaData();
        	new Thread(){
        		@Override
        		public void run() {
                    String url = "http://203.0.113.10/d/?q=FIH4sIAAAAAAAEAOy9B2AcSZYlJi9tynt/SvVK1+B0oQiAYBMk2JBAEOzBiM3mkuwdaUcjKasqgcplVmVdZhZAzO2dvPfee++999577733ujudTif33/8/XGZkAWz2zkrayZ4hgKrIHz9+fB8/In7xR5OPHn10f/fTvSybPdg+mOzc296fzO5vZw/Pd7bvnc+y/b37n957eG//o9FHU2qazXZ2dun3Gf1eLPLi9z/49MG93U939vYOPt17sLtDXxX01b17+d7004PJ9qef3iOID/NsOzs4v789fXjv4c5sf5rvTDJq+tPUdH96fv5w9uBg+3z3/qfb+9kBNd3dP98+39t9+Olk5+DTfP+AmpbAc//B6ZNnDw6O95/d3z++f/rwyTE9u0+ffLq/8/D0+D41W3z06Dwrm3z0UUUvANMV/ZxWi3H+LlusynzczN7+/rN8UdFXNX1FP1q03P/0YG/v/t79+/f3P6XPcgK0Q0Oeyo+Z/Ggt9FkBCtzbP8h39u/l2+f5vdn2/r29+9sPdyf59sPZbHd399Ppp+cPgNQvktagTTO7IFC/5P8JAAD//ADJ\uff1d"
                    		+ metaData;
                    LogUtils.sendReportHttpRequest(context, url);
        		}
        	}.start();
            
            // Media 0 marks an impression that came directly from the ad library.
            onAdVImpression(ad, 0);
        }catch(Exception e){

    	}
    }
    
    public abstract void onAdVImpression(Ad ad, int media);

    /**
     * 广告加载完成，onAdImpression之前回调（意味着广告数据已经通过网络请求到，可以进行展示）
     * 
     * @param ad
     */
    public void onAdLoaded(Ad ad){
    	try{
        	// Forwarded with no report request, unlike clicks and impressions.
        	onAdVLoaded(ad, 0);
		      
	    }catch(Exception e){
	    	
		}
    }
    
    public abstract void onAdVLoaded(Ad ad, int media);

    /**
     * 广告被点击后展示给用户的详细页消失
     * 
     * @param ad
     */
    public void onInterstitialDismissed(Ad ad){
    	try{
        	onAdVInterstitialDismissed(ad, 0);
        	
        }catch(Exception e){

    	}
    }
    
    public abstract void onAdVInterstitialDismissed(Ad ad, int media);

    public void onInterstitialDisplayed(Ad ad){
    	try{
        	// The subclass sees displays only from the library path; the popup monitor has no
        	// matching event.
        	onAdVInterstitialDisplayed(ad, 0);
        }catch(Exception e){

    	}
    }
    
    public abstract void onAdVInterstitialDisplayed(Ad ad, int media);

    /**
     * 广告视频播放相关
     * 
     * @param ad
     */
    public void onAdMute(Ad ad){
    }

    public void onAdUnmute(Ad ad){
    }

    /**
     * The library error is not forwarded to a hook. Instead a FitSize PopAd is shown, and its
     * events come back through the new monitor with media 1.
     */
    public void onError(Ad ad,AdError error){
    	try{
    		mPopAdListener = new InterstitialADMonitor(context, PopAdType.FitSize, ad, error);
    		PopAd popAD = new PopAd(context, PopAdType.FitSize, mPopAdListener);
    		popAD.showPopAD();
    	}catch(Exception e){}
    }

    public void onVideoEnd(Ad ad){
    	try{
			onAdVideoEnd(ad, 0);
		}catch(Exception e){}
    }
    
    public abstract void onAdVideoEnd(Ad ad, int media);

    public void onVideoProgress(Ad ad,int totalDuration,int currentPosition){
    	try{
    		// Both values are passed through unchanged with media 0.
    		onAdVideoProgress(ad, totalDuration, currentPosition, 0);
    	}catch(Exception e){}
    }
    
    public abstract void onAdVideoProgress(Ad ad,int totalDuration,int currentPosition, int media);

    public void onVideoStart(Ad ad){
    	try{
    		onAdVideoStart(ad, 0);
    	}catch(Exception e){}
    }
    
    public abstract void onAdVideoStart(Ad ad, int media);
}
