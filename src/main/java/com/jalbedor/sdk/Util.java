package com.jalbedor.sdk;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;

/**
 * Shared pieces of the ad client: the publisher id, the user agent, page requests and the ad's
 * web views.
 */
public class Util {
	/** The publisher id of the last request, set by Ad and AdView. */
	public static String APP_KEY = "";

	public static String getDefaultUserAgentString(Context context) {
		return WebSettings.getDefaultUserAgent(context);
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** The ad request for a publisher and placement at one of the list's URLs. */
	static String adUrl(String base, String publisherId, String placementId, boolean testMode) {
		return base + "?publisherID=" + publisherId + "&placementID=" + placementId + "&test=" + testMode;
	}

	/**
	 * GETs a URL and returns its body, or null when the answer is not 200 or the request fails.
	 * Characters outside ASCII are sent percent-encoded, as Android's own HTTP stack sends them.
	 */
	public static String requestPage(String serverPath) {
		try {
			URL url = new URL(new URI(serverPath).toASCIIString());
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setReadTimeout(10000);
			connection.setConnectTimeout(10000);
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			for (int n; (n = in.read(buffer)) > 0;) {
				bos.write(buffer, 0, n);
			}
			in.close();
			return bos.toString("UTF-8");
		} catch (Exception e) {
			System.out.println("Util requestPage " + serverPath + ": " + e);
			return null;
		}
	}

	/**
	 * A web view showing an ad page. A tap on a link runs clicked and opens the link in a detail
	 * page, whose closing goes to detailClosed.
	 */
	static WebView adWebView(final Context context, String page, final Runnable clicked,
			final DialogInterface.OnDismissListener detailClosed) {
		WebView webView = new WebView(context);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				clicked.run();
				Dialog detail = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
				WebView detailView = new WebView(context);
				detailView.setWebViewClient(new WebViewClient());
				detailView.loadUrl(url);
				detail.setContentView(detailView);
				detail.setOnDismissListener(detailClosed);
				detail.show();
				return true;
			}
		});
		webView.loadDataWithBaseURL(null, page, "text/html", "utf-8", null);
		return webView;
	}
}
