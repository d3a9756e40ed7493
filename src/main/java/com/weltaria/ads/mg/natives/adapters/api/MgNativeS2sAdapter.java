/*
 * Runs a native request in two halves. A worker thread fetches getRequestUrl(adNum) and parses the
 * answer's "ads" array, then addAds on the UI thread turns each entry into a content map, passes
 * it to addNativeAdInfo with a null second argument, and reports success once after all entries. A
 * failed request, an unreadable answer or an empty array each end in a single failure report
 * instead. Subclasses supply the URL and can use userAgent, which is already URL-encoded, as a
 * parameter.
 */
package com.weltaria.ads.mg.natives.adapters.api;

import android.app.Activity;

import com.jalbedor.sdk.Util;
import com.weltaria.ads.mg.model.obj.Ration;
import com.weltaria.ads.mg.natives.adapters.MgNativeCustomEventPlatformAdapter;
import com.weltaria.ads.mg.util.L;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Base of the server-to-server native adapters: requests getRequestUrl off the main thread and
 * turns each ad of the JSON answer ({"ads":[{field: value}, ...]}) into one native ad whose
 * fields are its content.
 */
public abstract class MgNativeS2sAdapter extends MgNativeCustomEventPlatformAdapter {
    protected String userAgent;

    public MgNativeS2sAdapter(Ration ration, Activity activity) {
        super(ration, activity);
        // Encoded once at construction; for example, spaces become "+" and "/" becomes "%2F".
        userAgent = encodeParam(Util.getDefaultUserAgentString(activity));
    }

    protected abstract String getRequestUrl(int adNum);

    protected String encodeParam(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (Exception e) {
            // An encoding failure gives an empty parameter instead of an exception.
            return "";
        }
    }

    @Override
    public void startRequestNativeAd(final int adNum) {
        new Thread() {
            @Override
            public void run() {
                final JSONArray ads = requestAds(getRequestUrl(adNum));
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        addAds(ads);
                    }
                });
            }
        }.start();
    }

    private JSONArray requestAds(String url) {
        try {
            // A null page from requestPage, or an answer with no "ads" key, throws here and lands
            // in the catch, which returns null.
            return new JSONObject(Util.requestPage(url)).getJSONArray("ads");
        } catch (Exception e) {
            L.e("AdsMOGO SDK", "s2s answer err:" + e);
            return null;
        }
    }

    private void addAds(JSONArray ads) {
        if (ads == null || ads.length() == 0) {
            notifyAdsmogoAdRequestAdFail();
            return;
        }
        for (int i = 0; i < ads.length(); i++) {
            JSONObject ad = ads.optJSONObject(i);
            HashMap<String, Object> content = new HashMap<String, Object>();
            // Every field is copied as it is, so a JSON null stays JSONObject.NULL and nested
            // objects and arrays stay as JSON types.
            for (Iterator<String> keys = ad.keys(); keys.hasNext();) {
                String key = keys.next();
                content.put(key, ad.opt(key));
            }
            addNativeAdInfo(content, null);
        }
        // One success for the whole batch: for example, three ads give three addNativeAdInfo calls
        // followed by one success.
        notifyAdsmogoAdRequestAdSuccess();
    }
}
