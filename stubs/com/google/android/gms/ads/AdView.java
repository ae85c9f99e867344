/*
 * Stand-in de la vista de anuncios de AdMob, que no se sirve en ningun registro.
 * Es una vista real para que los layouts la contengan; no carga ningun anuncio ni usa la red,
 * solo deja en el log lo que se le pide.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {

    private static final String TAG = "AdView";

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Se muestra el hueco del banner
        TextView texto = new TextView(context);
        texto.setText("Publicidad");
        texto.setTextColor(Color.BLACK);
        texto.setGravity(Gravity.CENTER);
        texto.setBackgroundColor(Color.LTGRAY);
        addView(texto, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * In this stub it only logs the request, unlike the real AdView, which fetches and shows an ad
     * over the network.
     */
    public void loadAd(AdRequest adRequest) {
        Log.i(TAG, "loadAd " + adRequest);
    }

    public void resume() {
        Log.i(TAG, "resume");
    }

    public void pause() {
        Log.i(TAG, "pause");
    }

    public void destroy() {
        Log.i(TAG, "destroy");
    }
}
