/*
 * Activity that lights the whole screen white at full brightness, to be used instead of the camera
 * flash, with an ad banner at the bottom. onCreate sets up the window, content and ad. The
 * lifecycle overrides then pass resume, pause and destroy on to that same AdView, so they rely on
 * onCreate having assigned adView first.
 */
package es.fenvevan.flashlightextreme.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import es.fenvevan.flashlightpro.R;

/**
 * Clase LinternaPantalla, que usa la pantalla en blanco como linterna cuando no se puede usar el flash
 */
public class LinternaPantalla extends Activity {

    /**
     * Libreria AdMobs. Contiene la vista de los Ads de AdMobs
     */
    private AdView adView;

    /**
     * Funcion de creación del activity
     * Pone la pantalla completa en blanco con el brillo al maximo y carga la publicidad
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature, just below, must run before setContentView, or Android throws
        // because the window content already exists.
        super.onCreate(savedInstanceState);
        //Se pone el modo pantalla completa y se mantiene la pantalla encendida
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //Se pone el brillo de la pantalla al maximo
        WindowManager.LayoutParams atributos = getWindow().getAttributes();
        // The override holds only while this window is shown and leaves the system brightness
        // setting alone. The changed attributes take effect only once they are passed back through
        // setAttributes.
        atributos.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
        getWindow().setAttributes(atributos);
        //Se carga la vista blanca
        setContentView(R.layout.white_screen);
        //Se carga la publicidad en la parte inferior
        adView = findViewById(R.id.adView_white);
        adView.loadAd(new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("TEST_DEVICE_ID_PLACEHOLDER")
                .build());
    }

    @Override
    protected void onResume() {
        super.onResume();
        adView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        adView.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        adView.destroy();
    }
}
