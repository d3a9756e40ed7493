package com.weltaria.ads.mg.natives.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Declared in the app's manifest, it tells the native requests that the app can act on ads (act).
 */
public class ActService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
