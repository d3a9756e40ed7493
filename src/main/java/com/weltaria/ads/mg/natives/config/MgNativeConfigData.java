package com.weltaria.ads.mg.natives.config;

/**
 * Settings the app gives the native requests: the location as "latitude,longitude".
 */
public class MgNativeConfigData {
    private String latitudeAndlongitude;

    public String getLatitudeAndlongitude() {
        return latitudeAndlongitude;
    }

    public void setLatitudeAndlongitude(String latitudeAndlongitude) {
        this.latitudeAndlongitude = latitudeAndlongitude;
    }
}
