/*
 * Takes the first non-empty country code from the network, the SIM and the default locale, in that
 * order, and upper-cases it with Locale.US; for example, "de" from the network gives "DE".
 */
package com.weltaria.ads.mg.natives.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

/**
 * The device's country: the network's, else the SIM's, else the locale's, upper case.
 */
public class CountryCodeHelper {
    public static String getCountryCode(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String code = tm.getNetworkCountryIso();
        if (TextUtils.isEmpty(code)) {
            code = tm.getSimCountryIso();
        }
        if (TextUtils.isEmpty(code)) {
            // The locale's country can itself be empty, and in that case "" is returned.
            code = Locale.getDefault().getCountry();
        }
        return code.toUpperCase(Locale.US);
    }
}
