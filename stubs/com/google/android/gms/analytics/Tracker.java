/*
 * Stand-in del tracker de Google Analytics: deja en el log cada hit que se le envia, con el
 * nombre de pantalla que tiene en ese momento. No usa la red.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {

    private String nombrePantalla;

    public void setScreenName(String nombrePantalla) {
        this.nombrePantalla = nombrePantalla;
    }

    public void enableAdvertisingIdCollection(boolean activar) {
        Log.i(GoogleAnalytics.TAG, "advertisingId " + activar);
    }

    /**
     * This stub only logs the hit; the real Tracker sends it to Analytics.
     */
    public void send(Map<String, String> hit) {
        Log.i(GoogleAnalytics.TAG, "hit " + hit + " pantalla=" + nombrePantalla);
    }
}
