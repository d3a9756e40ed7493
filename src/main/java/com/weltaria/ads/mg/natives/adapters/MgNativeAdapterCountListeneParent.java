/*
 * Holds one-shot flags that stay true until the first show or click report clears them.
 */
package com.weltaria.ads.mg.natives.adapters;

public class MgNativeAdapterCountListeneParent {

    public boolean isSendShow = true;
    public boolean isSendClick = true;
}
