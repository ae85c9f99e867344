package es.fenvevan.flashlightextreme.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import es.fenvevan.flashlightextreme.camara.app.ICamaraCompleta;
import es.fenvevan.flashlightextreme.camara.app.impl.CamaraAntigua;
import es.fenvevan.flashlightextreme.camara.app.impl.CamaraNueva;
import es.fenvevan.flashlightpro.R;

/**
 * Clase Linterna, que lanza el activity principal de la aplicacion que encendera la linterna
 */
public class Linterna extends Activity {

    /**
     * BotonPulsador. Si esta encendida al apagar, si esta apagada al pulsar
     */
    private ImageButton botonPulsador;
    /**
     * BotonEncendido. Si esta apagada al pulsar, si esta encendida al apagar
     */
    private ImageButton botonEncendido;
    /**
     * Camara completa. Acceso a los flash nuevos y antiguos
     */
    private ICamaraCompleta camaraCompleta;
    /**
     * Encendido. Indica si la linterna esta encendida y hay que apagarla
     */
    private static boolean encendida;
    /**
     * Libreria AdMobs. Contiene la vista de los Ads de AdMobs
     */
    private static AdView adView;
    /**
     * Libreria de analytics
     */
    public static GoogleAnalytics analytics;
    /**
     * Set by inicializarAnalytics in onCreate; null before that.
     */
    public static Tracker tracker;

    /**
     * Funcion de creación del activity
     * Llama a inicializarAdmobs() y a inicializarCamara()
     * Inicializa conjuntamente el botonPulsador, encendido
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before setContentView. adView, analytics and
        // camaraCompleta are all created here because onStart, onResume and onPause use them
        // without null checks.
        super.onCreate(savedInstanceState);
        //Se pone el modo pantalla completa y se mantiene la pantalla encendida
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //Se carga la vista de la app
        setContentView(R.layout.main_linterna);
        //Inicializar AdMobs
        inicializarAdmobs();
        //Inicializa analytics
        inicializarAnalytics();
        //Se inicializa la camara según la version del sistema
        inicializarCamara();
        //Estara por defecto apagado
        encendida = false;
        //Se inicializa el botonEncendido
        botonEncendido = findViewById(R.id.botonEncendido);
        // Latching button: each release toggles the flash. The pressed state shows "on", and
        // selected shows that a finger is down.
        botonEncendido.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN and ACTION_UP are consumed. Returning true on ACTION_DOWN is
                // what lets this view receive the matching ACTION_UP.
                boolean resultado = false;

                //Si se acaba de pulsar
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    //Se pone el boton en modo normal ya que se activa al apagar
                    botonEncendido.setPressed(false);
                    //El touch se consume
                    resultado = true;

                    //Se pone el boton seleccionado
                    botonEncendido.setSelected(true);

                    //Si se deja de pulsar
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    //Se quita la seleccion
                    botonEncendido.setSelected(false);
                    //El touch se consume
                    resultado = true;

                    //Si se apaga la linterna
                    if (encendida) {
                        //Se pone el boton en modo normal
                        botonEncendido.setPressed(false);
                        //Se apaga el flash
                        camaraCompleta.apagarFlash();

                        encendida = false;
                        //Si se enciende la linterna
                    } else {
                        //Se pone el boton en modo activado
                        botonEncendido.setPressed(true);
                        //Se enciende el flash
                        boolean flashEncendido = camaraCompleta.encenderFlash();

                        //Si no se ha podido encender la linterna se crea una pantalla
                        if(!flashEncendido){
                            // The camera is released before the screen flashlight starts, so it is
                            // not held while the other activity is shown.
                            camaraCompleta.destruirCamara();
                            lanzarLinternaPantalla();
                        }

                        // This is set even when the fallback was launched. The next release then
                        // calls apagarFlash on a released camera, and both implementations
                        // tolerate that.
                        encendida = true;
                    }
                }
                return resultado;
            }
        });

        //Se inicializa el botonPulsador
        botonPulsador = findViewById(R.id.botonPulsador);
        // Hold-to-light button: the flash is on while the finger is down and off on release,
        // unless the latching button already holds it on.
        botonPulsador.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean resultado = false;

                //Si se acaba de pulsar
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    //Se pone el boton en modo pulsado
                    botonPulsador.setPressed(true);
                    //El touch se consume
                    resultado = true;
                    //Se enciende la linterna al pulsar
                    //Si no esta encendida ya
                    if (!encendida) {
                        boolean flashEncendido = camaraCompleta.encenderFlash();

                        //Si no se ha podido encender la linterna se crea una pantalla
                        if(!flashEncendido){
                            camaraCompleta.destruirCamara();
                            // As with the latching button, a failed switch-on releases the camera
                            // and falls back to the screen flashlight. encendida is left unchanged.
                            lanzarLinternaPantalla();
                        }
                    }

                    //Si se deja de pulsar o el sistema cancela la pulsacion
                } else if (event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    //Se pone el boton en modo normal
                    botonPulsador.setPressed(false);
                    //El touch se consume
                    resultado = true;
                    //Se apaga el flash al quitar el dedo
                    //Si no esta encendida ya
                    if (!encendida) {
                        // Skipped while the latching button holds the flash on, so a momentary
                        // press never cancels it.
                        camaraCompleta.apagarFlash();
                    }

                    //Si pasa por encima
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    //Se vuelve a poner el boton en modo pulsado para que el usuario vea que se sigue pulsando
                    botonPulsador.setPressed(true);
                }

                return resultado;
            }
        });

        //Inicializa AlertDialog con la informacion de la app
        inicializarAdvert();
    }

    @Override
    public void onStart() {
        // Pairs with reportActivityStop in onStop. analytics was already set by onCreate.
        super.onStart();
        // Cada vez que se vuelva a mostrar la app se informa a analytics del inicio
        analytics.reportActivityStart(this);
    }

    /**
     * Funcion que se activa cuando se vuelva a la linterna
     * Reanuda la publicidad e inicia la camara
     */
    @Override
    protected void onResume() {
        // The camera is opened here and released in onPause, so every resume starts with the flash
        // off. encendida is reset to match.
        super.onResume();
        //Se muestra el publicidad cuando se vuelve a la activity
        adView.resume();
        //Se inicializa la camara
        camaraCompleta.iniciarCamara();
        //La linterna estara por defecto apagada
        encendida = false;
    }

    /**
     * Funcion que se activa cuando se mueve a otra activity
     * Se libera la camara
     */
    @Override
    protected void onPause() {
        // Pairs with iniciarCamara in onResume, so the camera is held only while this activity is
        // in the foreground.
        super.onPause();

        //Se pausa la publicidad
        adView.pause();
        //Se destruye la camara para que no intefiera con otras apps
        camaraCompleta.destruirCamara();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cada vez que se cierre la app se grabará el evento de parada en analytics
        analytics.reportActivityStop(this);
    }

    /**
    * Funcion de destruccion del adView
    */
    @Override
    public void onDestroy(){
        super.onDestroy();
        //Destroy the AdView
        adView.destroy();
    }

    /**
    * Maneja el resultado del permiso de la camara
    */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            // Must match the request code CamaraNueva passes to requestPermissions.
            case ICamaraCompleta.PERMISO_CAMARA: {
                // An empty grantResults, as when the request is cancelled, counts as a denial.
                if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    //Se muestra un mensaje de error al usuario
                    Toast.makeText(this, R.string.error_permiso, Toast.LENGTH_LONG).show();

                    //Sin permiso se usa la linterna de pantalla
                    lanzarLinternaPantalla();
                    // finish() removes this activity, so leaving the screen flashlight does not
                    // return to a flashlight that has no camera permission.
                    finish();
                }
                return;
            }
        }
    }

    /**
    * Llama a la pantalla linterna para crearla cuando se ha deshabilitado el permiso de la camara
    * o no se ha podido encender el flash
    */
   private void lanzarLinternaPantalla(){
       //Se crea un intent para abrir el activity de la linternaPantalla
       Intent intentLintPantalla = new Intent(getApplicationContext(), LinternaPantalla.class);
       //Se llama al activity LinternaPantalla
       startActivity(intentLintPantalla);
   }

    /**
     * Inicializa el analytics
     */
    private void inicializarAnalytics() {
        // Se obtiene la instancia para este context
        analytics = GoogleAnalytics.getInstance(this);

        //Se obtiene el tracker
        tracker = analytics.newTracker(R.xml.app_tracker);

        // Se pone el nombre de la vista que se esta viendo
        tracker.setScreenName("Linterna");
        // The screen name is set only around the single screen-view hit below and cleared after
        // it. Later hits from this tracker carry no screen name but do include the advertising id.
        tracker.enableAdvertisingIdCollection(true);

        // Se envia un hit a anlytics indicando que se esta viendo la screen
        tracker.send(new HitBuilders.ScreenViewBuilder().build());

        // Se pone a null el screen name para indicar que se ha dejado de ver la screen
        tracker.setScreenName(null);
    }

    /**
     * Carga el adMob en la parte inferior de la activity
     */
    private void inicializarAdmobs(){
        //Se obtiene el adView
        adView = findViewById(R.id.adView_main);
        //Se crea una petición de Ad basica
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("TEST_DEVICE_ID_PLACEHOLDER")
                .build();
        //Se carga la petición
        adView.loadAd(adRequest);
    }

    /**
     * Inicializamos la camara segun la version del Sistema Operativo
     */
    private void inicializarCamara(){
        //Si la version del SO es < M
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            // Below API 23 (M) the android.hardware.Camera path is used. From 23 on, camera2 is
            // used, with a runtime CAMERA permission request.
            camaraCompleta = new CamaraAntigua();
            //Si la version es >= M
        }else{
            camaraCompleta = new CamaraNueva(this);
        }
    }

    /**
     * Funcion que crea un alertDialog con un mensaje sobre la app cuando se abre y se acepta
     */
    private void inicializarAdvert(){
        final SharedPreferences settings = getSharedPreferences("localPreferences", MODE_PRIVATE);
        // The value defaults to true when the key is absent, so a fresh install shows the dialog.
        boolean isFirstRun = settings.getBoolean("isFirstRun", true);
        //Si es la primera vez que arranca
        if (isFirstRun){
            //Se muestra el dialog
            new AlertDialog.Builder(this)
                    .setTitle(R.string.informacion)
                    .setMessage(R.string.mensaje)
                    .setNeutralButton(R.string.ok, new DialogInterface.OnClickListener() {
                        // Only the OK button clears the flag. Dismissing the dialog another way,
                        // such as with back, leaves it set, and the dialog shows again on the next
                        // onCreate.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //Se cambia para que la siguiente vez no salga el alertDialog
                            settings.edit().putBoolean("isFirstRun", false).apply();
                        }
                    }).show();
        }
    }

}
