/*
 * Builds the GET URL for a server-to-server native ad request. It gathers device identifiers,
 * locale, network, screen, cell and location values, and checks whether an ActService component is
 * declared. These values are formatted into one of two query templates. The Premium form, chosen
 * when the ration type is NETWORK_TYPE_PREMIUMAD, adds three Premium-specific values before utdid.
 * Any exception while collecting or formatting makes getRequestUrl return null.
 */
package com.weltaria.ads.mg.natives.adapters.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.weltaria.ads.mg.natives.adapters.MgNativeAdapter;
import com.weltaria.ads.mg.natives.config.MgNativeConfigData;
import com.weltaria.ads.mg.model.obj.Ration;
import com.weltaria.ads.mg.natives.service.ActService;
import com.weltaria.ads.mg.natives.util.CountryCodeHelper;
import com.weltaria.ads.mg.util.GetUserInfo;
import com.weltaria.ads.mg.util.L;
import com.weltaria.ads.mg.natives.util.MgRequestDomain;
import com.weltaria.ads.mg.natives.util.MgScreenCalc;

public class MgNativePublicAdapter extends MgNativeS2sAdapter {
    public MgNativePublicAdapter(Ration ration, Activity activity) {
        super(ration, activity);
    }

    @Override
    protected final String getRequestUrl(int adNum) {
        // Any failure while collecting values or formatting returns null.
        try {
            // Request Url for public Native Ad
            String adType = ""+this.getRation().type;
            // Appending "" turns each value into text, so a null result becomes the string "null"
            // rather than an empty value.
            String anid = GetUserInfo.getAndroidId(this.activity) + "";
            String imei = GetUserInfo.getImei(this.activity) + "";
            // imsi stays unconverted so the carrier check below can test it for null;
            // String.format still writes a null imsi as "null".
            String imsi = GetUserInfo.getImsi(this.activity);
            String mac = GetUserInfo.getIDByMAC(this.activity) + "";
            String ip = GetUserInfo.getIpAddress() + "";
            String country = CountryCodeHelper.getCountryCode(this.activity) + "";
            // The first five IMSI characters are the mobile country code plus a two-digit network
            // code. Without a SIM, or with a shorter IMSI, carrier is left empty.
            String carrier = imsi != null && imsi.length() >= 5 ? imsi.substring(0, 5) : "";
            String language = GetUserInfo.getLanguage() + "";
            String make = encodeParam(Build.MANUFACTURER) + "";
            String model = encodeParam(Build.MODEL) + "";
            String os = "Android";
            String osv = Build.VERSION.RELEASE + "";
            String networkType = GetUserInfo.getS2sNetworkType(this.activity) + "";

            // Fetch Tablet
            String deviceType = "2";
            // devicetype is sent as 5 for a tablet and as 2 otherwise.
            if(GetUserInfo.isTabletDevice(this.activity))
                deviceType = "5";

            MgNativeConfigData adsMogoConfigData = this.getMgNativeConfigData();
            String loc = "";
            if (adsMogoConfigData != null) {
                String latitudeAndlongitude = adsMogoConfigData.getLatitudeAndlongitude();
                if (!TextUtils.isEmpty(latitudeAndlongitude)) {
                    // The two comma-separated parts are swapped, e.g. "31.2,121.5" becomes loc
                    // "121.5,31.2"; fewer than two parts leave loc empty.
                    String[] location = latitudeAndlongitude.split(",");
                    if (location.length > 1) {
                        loc = location[1] + "," + location[0];
                    }
                }
            }
            String lac = GetUserInfo.getLac(this.activity) + "";
            String cellularid = GetUserInfo.getCell(this.activity) + "";
            String sd = GetUserInfo.IsCanUseSdCard() ? "1" : "0";
            String density = MgScreenCalc.getDensity(this.activity) + "";
            String uuid = GetUserInfo.getDeviceID(this.activity) + "";
            int[] wh = MgScreenCalc.getWidthAndHeight(this.activity);
            String sh = "";
            String sw = "";
            // Index 0 is sent as sw and index 1 as sh, e.g. {720, 1280} gives sw=720 and sh=1280;
            // a shorter array leaves both empty.
            if (wh.length > 1) {
                sh = wh[1] + "";
                sw = wh[0] + "";
            }
            String orientation = MgScreenCalc.getScreenIsHorizontal(this.activity) ? "2" : "1";//screenDirection 1:portrait  2:landscape
            String pkg = GetUserInfo.getPackageName(this.activity) + "";
            // action fills the format parameter, and the act parameter after it carries
            // isS2sAvailable.
            String action = "J";

            boolean isS2sAvailable = true;
            Intent intent = new Intent(this.activity, ActService.class);
            // resolveService returns null when no service in the app matches the intent, that is,
            // when ActService is not declared in the manifest.
            if (this.activity.getPackageManager().resolveService(intent, 0) == null) {
                isS2sAvailable = false;
            }

            String domain = MgRequestDomain.getDomain();
            String url = "https://cus." + domain + MgRequestDomain.getDomainSuffix();

            // Only ration type 48 takes the Premium template; every other type uses the shorter
            // S2s template.
            if (getRation().type == MgNativeAdapter.NETWORK_TYPE_PREMIUMAD) {
                // Native request interface for Premium ad.
                url += "/native/%s/%s/%s/%s?ad_num=%s&uuid=%s&mac=%s&imei=%s&anid=%s&imsi=%s&ua=%s&ip=%s&country=%s&" +
                        "carrier=%s&language=%s&make=%s&model=%s&os=%s&osv=%s&connectiontype=%s&devicetype=%s&" +
                        "loc=%s&lac=%s&cellularid=%s&sd=%s&density=%s&sw=%s&sh=%s&orientation=%s&pkg=%s&format=%s&" +
                        "act=%s&ipb=%s&lan=%s&np=%s&utdid=%s";

                // Path segments are type, "340", app id and nid. adNum becomes ad_num, and
                // the boolean is written as "true" or "false".
                return String.format(url, adType, "340", this.getAppID(), this.getRation().nid, adNum,
                        uuid, mac, imei, anid, imsi, userAgent, ip, country, carrier, language, make, model,
                        os, osv, networkType, deviceType, loc, lac, cellularid, sd, density, sw, sh, orientation,
                        pkg, action, isS2sAvailable, GetUserInfo.getPremiumDeviceType(activity), GetUserInfo.getPremiumLanguage(), GetUserInfo.getPremiumNetworkType(activity), GetUserInfo.getUtdid(activity));
            } else {
                // S2s Request Url
                url += "/native/%s/%s/%s/%s?ad_num=%s&uuid=%s&mac=%s&imei=%s&anid=%s&imsi=%s&ua=%s&ip=%s&country=%s&" +
                        "carrier=%s&language=%s&make=%s&model=%s&os=%s&osv=%s&connectiontype=%s&devicetype=%s&" +
                        "loc=%s&lac=%s&cellularid=%s&sd=%s&density=%s&sw=%s&sh=%s&orientation=%s&pkg=%s&format=%s&" +
                        "act=%s&utdid=%s";

                // The arguments match the Premium call minus its three Premium-only values, so
                // utdid directly follows isS2sAvailable.
                return String.format(url, adType, "340", this.getAppID(), this.getRation().nid, adNum,
                        uuid, mac, imei, anid, imsi, userAgent, ip, country, carrier, language, make, model,
                        os, osv, networkType, deviceType, loc, lac, cellularid, sd, density, sw, sh, orientation,
                        pkg, action, isS2sAvailable, GetUserInfo.getUtdid(activity));
            }
        } catch (Exception ex) {
            // The error is only logged, and the caller receives null.
            L.e("AdsMOGO SDK", "getRequestUtl err:" + ex);
        }
        return null;
    }
}
