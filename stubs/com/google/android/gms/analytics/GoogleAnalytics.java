/*
 * Stand-in de Google Analytics, que no se sirve en ningun registro: no usa la red, deja en el
 * log los inicios y paradas de activity que se le informan.
 */
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class GoogleAnalytics {

    static final String TAG = "GoogleAnalytics";

    private static GoogleAnalytics instancia;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instancia == null) {
            instancia = new GoogleAnalytics();
        }
        return instancia;
    }

    /**
     * This stub ignores configResId; the real library reads the tracker settings from that
     * resource.
     */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }

    public void reportActivityStart(Activity activity) {
        Log.i(TAG, "start " + activity.getClass().getSimpleName());
    }

    public void reportActivityStop(Activity activity) {
        Log.i(TAG, "stop " + activity.getClass().getSimpleName());
    }
}
