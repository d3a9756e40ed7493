/*
 * Keeps a server configuration of URLs cached in the default SharedPreferences, together with the
 * time of the last fetch and a sync interval supplied by the server. getURLList returns the cached
 * parsed list right away and, once the interval has elapsed, refreshes it on a background thread.
 * With no cache it fetches synchronously. Both fetch variants, POST in syncUrlList and GET in
 * syncUrlListForUrl, pass the response to parseHttpContent. That method saves the content,
 * timestamp and interval only when the JSON parses with ResponseCode "0", so any saved string has
 * parsed once.
 */
package com.jalbedor.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.json.JSONException;
import org.json.JSONObject;

public class URLUtils {
	/**
	 * A publisherID query parameter taken from Util.APP_KEY is appended before each request.
	 */
	public static final String URL_LIST_REQUEST_URL = "http://sdk.adconfig.example/v10/android/config";

	public static final String URLLIST_CONTENT_KEY = "url_list_content";
	public static final String URLLIST__TIME_KEY = "url_list_notification_time";
	public static final String URLLIST_ASYNC_AFTER_TIME_KEY = "url_list_sync_after_time";

	/**
	 * commit writes synchronously, so a read that follows sees the new value.
	 */
	public static void saveURLListContent(String urlListString, Context context){
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);  
		SharedPreferences.Editor editor = pref.edit();
		 editor.putString(URLLIST_CONTENT_KEY, urlListString);
		 editor.commit();
	}
	
	public static String getURLListContent(Context context){
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context); 
		return pref.getString(URLLIST_CONTENT_KEY, null);
	}
	
	public static void saveNotificationRequestTimeStamp(long timeStamp, Context context){
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);  
		SharedPreferences.Editor editor = pref.edit();
		 editor.putLong(URLLIST__TIME_KEY, timeStamp);
		 editor.commit();
	}
	
	/**
	 * Returns -1 when no fetch has been saved, so the first interval check against a millisecond
	 * clock compares a very large difference and passes.
	 */
	public static long getNotificationRequestTimeStamp(Context context){
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context); 
		return pref.getLong(URLLIST__TIME_KEY, -1);
	}
	
	public static void saveSyncAterTimeStamp(long timeStamp, Context context){
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);  
		SharedPreferences.Editor editor = pref.edit();
		 editor.putLong(URLLIST_ASYNC_AFTER_TIME_KEY, timeStamp);
		 editor.commit();
	}
	
	/**
	 * Falls back to 60000 until a server value has been saved. It is compared in the same units as
	 * the timestamps.
	 */
	public static long getSyncAterTimeStamp(Context context){
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context); 
		return pref.getLong(URLLIST_ASYNC_AFTER_TIME_KEY, 60000);
	}
	
	/**
	 * The stored time is System.currentTimeMillis() from the last successful fetch. With a last
	 * time of 1,000,000 and an interval of 60000, a serverTimeStamp of 1,050,000 gives 50,000 and
	 * returns false, while 1,060,000 returns true.
	 */
	public static boolean checkShouldRequestNotification(Context context, long serverTimeStamp){
		long lastTimeStamp = getNotificationRequestTimeStamp(context);
		long interval = getSyncAterTimeStamp(context);
		if((serverTimeStamp - lastTimeStamp) >= interval){
			return true;
		}
		return false;
	}
	
	/**
	 * When isUrlListInTime is false this never touches the network. It returns null if nothing is
	 * cached or the cached JSON no longer parses.
	 */
	public static URLListContent getURLList(Context context, long serverTimeStamp, boolean isUrlListInTime){
		URLListContent urlList = null;
		if(isUrlListInTime){
			urlList = getURLList(context, serverTimeStamp);
		}else{		
			String urlListString = getURLListContent(context);//获取sharepreference中的URLlist
			if(urlListString != null){
				urlList = parseJsonContent(urlListString);
			}
		}
		return urlList;
	}
	
	//get URLList
	private static URLListContent syncUrlList(Context context){
		// POST with 10-second connect and read timeouts. It returns null for any non-200 status or
		// any exception, including the RequestException from parseHttpContent, and prints only the
		// message.
		URLListContent urlList = null;
		DefaultHttpClient httpClient = new DefaultHttpClient();
    	HttpParams httpParameters = httpClient.getParams();
    	HttpConnectionParams.setSoTimeout(httpParameters,10000);
    	HttpConnectionParams.setConnectionTimeout(httpParameters, 10000);
    	
    	// The user agent carries the default agent string and the app key joined by "||".
    	HttpProtocolParams.setUserAgent(httpParameters, Util.getDefaultUserAgentString(context) + "||" + Util.APP_KEY);  
    	
    	String url = URL_LIST_REQUEST_URL + "?publisherID="+Util.APP_KEY;
        HttpPost httppost = new HttpPost(url); //发送post请求
        System.out.println("url:"+url);
        try {
            HttpResponse response = httpClient.execute(httppost);//发送请求
            
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
            	urlList =  parseHttpContent(response.getEntity().getContent(), context);
            }
        } catch (Exception e) {
        	System.out.println("可能出现错误在" + "URLUtils" + e.getMessage());
        } 
        return urlList;
	}
	
	/**
	 * GET variant with the same timeouts, parsing and caching. On failure it prints the stack
	 * trace and returns null.
	 */
	public static URLListContent syncUrlListForUrl(Context context){
		URLListContent urlList = null;
		String serverPath = URL_LIST_REQUEST_URL + "?publisherID="+Util.APP_KEY;
		try{
			URL url = new URL(serverPath);
			HttpURLConnection httpurlconnection = (HttpURLConnection) url.openConnection();
			httpurlconnection.setRequestMethod("GET");
			httpurlconnection.setReadTimeout(10000);
			httpurlconnection.setConnectTimeout(10000);
			httpurlconnection.connect();
			if(httpurlconnection.getResponseCode() == HttpURLConnection.HTTP_OK){
				InputStream inputstream = httpurlconnection.getInputStream();
				urlList =  parseHttpContent(inputstream, context);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return urlList;
	}
	
	//获取URL list, 若当前时间超过了同步间隔就同步服务器的list
	public static URLListContent getURLList(Context context, long serverTimeStamp){
		// With a cache present this returns the cached, possibly stale list at once. A background
		// refresh changes only the stored copy, so its result is seen on the next call. Without a
		// cache this blocks on the network, so calling it on the main thread puts the request
		// there.
		URLListContent urlList = null;
		boolean shouldRequestNotification = false;
		String urlListString = getURLListContent(context);//获取sharepreference中的URLlist
		if(urlListString != null){
			shouldRequestNotification = checkShouldRequestNotification(context, serverTimeStamp);//检查是否过了同步间隔
			if(shouldRequestNotification){
				//请求数据
			    new Thread(new Runnable(){
			    	// The fetched list is discarded; only its side effect of saving to preferences
			    	// matters.
			    	public void run(){
			    		syncUrlList(context);
			    	}
			    }).start();
			}
			//获得数据
			urlList = parseJsonContent(urlListString);
		}else{//获得数据
			// A null result here leaves nothing cached, so the next call tries the network again.
			urlList = syncUrlList(context);
		}
		
		return urlList;
	}
	
	//解析获得的URLList
	private static URLListContent parseHttpContent(InputStream is, Context context) throws RequestException {
            // Reads the whole stream in 1024-byte chunks and decodes it as UTF-8. Any failure is
            // wrapped in RequestException.
            try {
            	BufferedInputStream bis = new BufferedInputStream(is);
            	ByteArrayOutputStream bos = new ByteArrayOutputStream();
            	 byte[] buffer = new byte[1024];
            	 int length = 0;
            	 // read returns -1 at end of stream, which ends the loop.
            	 while ((length = bis.read(buffer)) > 0) {
                     bos.write(buffer, 0, length);
                 }
            	 byte [] bytes = bos.toByteArray();
            	 String content = new String(bytes,"utf-8");
             	 URLListContent urlList = parseJsonContent(content);
                 if(urlList != null){
             	    // The raw text is saved rather than the object, and getURLList parses it again
             	    // on each call.
             	    saveURLListContent(content, context);
             	    saveNotificationRequestTimeStamp(System.currentTimeMillis(), context);
             	    // The server's syncafter becomes the interval used by
             	    // checkShouldRequestNotification.
             	    saveSyncAterTimeStamp(urlList.syncafter, context);
                 }
                 bos.close();
                 return urlList;
            } catch (Exception e) {
            	throw new RequestException("Cannot parse Response", e);
			} catch (Throwable e) {
            	throw new RequestException("Cannot read Response", e);
            }
	}
	
	//解析成json格式
	private static URLListContent parseJsonContent(String jsonString){
		// Returns a filled object only when ResponseCode is "0" and all ten detail keys exist. A
		// missing key makes getString or getLong throw JSONException, which turns the result into
		// null.
		URLListContent urlList = new URLListContent();
		try {
			JSONObject jsonobject = new JSONObject(jsonString);
			String code = jsonobject.getString("ResponseCode");
			if(code.equals("0")){
				JSONObject content = jsonobject.getJSONObject("detail");
				urlList.burl = content.getString("burl");
				urlList.purl = content.getString("purl");
				urlList.rurl = content.getString("rurl");
				urlList.hsburl = content.getString("hsburl");
				urlList.iurl = content.getString("iurl");
				urlList.logurl = content.getString("logurl");
				urlList.syncafter = content.getLong("syncafter");
				urlList.popadurl = content.getString("popadurl");
				urlList.djs = content.getString("djs");
				urlList.feedbackurl = content.getString("feedbackurl");
			}else{
				urlList = null;
			}
		} catch (JSONException e) {
			urlList = null;
			System.out.println("URLUtils的parseJsonContent" + e.getMessage());
			e.printStackTrace();
		}
		
		return urlList;
	}
	
}
