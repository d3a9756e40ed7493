/*
 * Callbacks a native adapter reports to: request success with its ads, request failure, and each
 * show and each click, all of them with an AdsCount record.
 */
package com.weltaria.ads.mg.natives.controller;

import com.weltaria.ads.mg.natives.MgNativeAdInfo;
import com.weltaria.ads.mg.natives.statistics.AdsCount;

import java.util.List;

/**
 * The mediation core's side of a native adapter.
 */
public interface MgNativeCoreListener {
    void onRequestSuccess(List<MgNativeAdInfo> infos, AdsCount count);

    void onRequestFailure(AdsCount count);

    void onShowSuccess(AdsCount count);

    void onClickAd(AdsCount count);
}
