package com.weltaria.ads.mg.natives;

import com.weltaria.ads.mg.natives.adapters.MgNativeAdapterListener;

import java.util.HashMap;

/**
 * One native ad handed to the app: its content fields and the listener its view reports to.
 */
public class MgNativeAdInfo {
    private HashMap<String, Object> content;
    private MgNativeAdapterListener listener;

    public HashMap<String, Object> getContent() {
        return content;
    }

    public void setContent(HashMap<String, Object> content) {
        this.content = content;
    }

    public MgNativeAdapterListener getMgNativeAdapterListener() {
        return listener;
    }

    public void setMgNativeAdapterListener(MgNativeAdapterListener listener) {
        this.listener = listener;
    }
}
