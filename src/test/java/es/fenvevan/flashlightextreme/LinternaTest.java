/*
 * Drives the Linterna activity on Robolectric against a camera2 back camera with flash. It covers
 * the first-run dialog, the two buttons, permission handling, release on pause and the older
 * android.hardware.Camera path. Two shadows bring Robolectric closer to a device: capture sessions
 * created without a handler get the caller's looper, and Camera can be marked busy and refuses
 * autofocus without a preview. Every test starts from camaraConFlash. arrancar then builds the
 * activity and drains the main looper, and the assertions read private fields by reflection.
 */
package es.fenvevan.flashlightextreme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.impl.CameraDeviceImpl;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;

import es.fenvevan.flashlightextreme.app.Linterna;
import es.fenvevan.flashlightextreme.app.LinternaPantalla;
import es.fenvevan.flashlightextreme.camara.app.ICamaraCompleta;
import es.fenvevan.flashlightpro.R;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraDeviceImpl;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StreamConfigurationMapBuilder;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {LinternaTest.ShadowCameraDeviceHandlerNulo.class, LinternaTest.ShadowCameraDeDispositivo.class})
public class LinternaTest {

    /** Aplica la regla de Android: sin handler, los callbacks van al looper del hilo que llama. */
    @Implements(CameraDeviceImpl.class)
    public static class ShadowCameraDeviceHandlerNulo extends ShadowCameraDeviceImpl {
        @Implementation
        @Override
        protected void createCaptureSession(List<Surface> salidas,
                CameraCaptureSession.StateCallback callback, Handler handler) throws android.hardware.camera2.CameraAccessException {
            // A null handler means the calling thread's looper, as on Android; the session
            // callbacks then run when the test drains that looper with idle().
            super.createCaptureSession(salidas, callback, handler != null ? handler : new Handler(Looper.myLooper()));
        }
    }

    /** Como una camara real: si otra app la tiene no se abre, y sin vista previa no enfoca. */
    @Implements(Camera.class)
    public static class ShadowCameraDeDispositivo extends ShadowCamera {
        /**
         * Static so a test can mark the camera as held before the activity opens it; the
         * old-camera test sets it back to false in its finally block.
         */
        static boolean ocupada;

        @Implementation
        protected static Camera open() {
            if (ocupada) {
                // Opening fails with a RuntimeException, so the app's handling of a camera it
                // cannot get is exercised.
                throw new RuntimeException("Fail to connect to camera service");
            }
            return ShadowCamera.open();
        }

        @Implementation
        @Override
        protected void autoFocus(Camera.AutoFocusCallback callback) {
            // Focusing fails unless a preview is running, so any autofocus the app asks for must
            // come after it has started the preview.
            if (!isPreviewing()) {
                throw new RuntimeException("autoFocus failed");
            }
            super.autoFocus(callback);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void camaraConFlash() {
        // Camera 0 gets a flash and a stream configuration map with two output sizes. Tests that
        // need no flash remove the camera instead of changing these values.
        CameraCharacteristics caracteristicas = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics sombra = Shadow.extract(caracteristicas);
        sombra.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        sombra.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(new Size(640, 480)).addOutputSize(new Size(320, 240)).build());
        shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).addCamera("0", caracteristicas);
        // El dialogo de la primera vez ya se acepto
        app.getSharedPreferences("localPreferences", 0).edit().putBoolean("isFirstRun", false).commit();
    }

    private static void tocar(View boton, int accion) {
        // dispatchTouchEvent runs the view's touch listener and its own touch handling, as a
        // finger would; the point 0,0 lies inside the view.
        boton.dispatchTouchEvent(MotionEvent.obtain(0, 0, accion, 0, 0, 0));
    }

    private static void pulsar(View boton) {
        // A full press is a down followed by an up; the test below shows that botonEncendido
        // toggles on each release.
        tocar(boton, MotionEvent.ACTION_DOWN);
        tocar(boton, MotionEvent.ACTION_UP);
    }

    private static void idle() {
        // Runs everything queued on the main looper, including camera callbacks posted while the
        // activity was being set up.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ActivityController<Linterna> arrancar(boolean permiso) {
        // Granting before setup decides the path: with the permission the camera is opened,
        // without it the activity asks for it.
        if (permiso) {
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        }
        // setup() runs create, start, postCreate, resume and visible. idle() then lets the
        // asynchronous camera opening finish before the caller checks anything.
        ActivityController<Linterna> controlador = Robolectric.buildActivity(Linterna.class).setup();
        idle();
        return controlador;
    }

    private static ICamaraCompleta camara(Linterna linterna) {
        // The field is read by name, so renaming camaraCompleta in Linterna breaks every test that
        // uses this helper.
        return ReflectionHelpers.getField(linterna, "camaraCompleta");
    }

    private static Integer modoFlash(Linterna linterna) {
        // Reads the request builder kept in field mBuilder of the camera object; its FLASH_MODE
        // tells whether the torch is lit.
        CaptureRequest.Builder builder = ReflectionHelpers.getField(camara(linterna), "mBuilder");
        return builder.get(CaptureRequest.FLASH_MODE);
    }

    private void assertLinternaPantallaLanzada() {
        // getNextStartedActivity consumes the intent it returns, so two launches need two calls.
        Intent siguiente = shadowOf(app).getNextStartedActivity();
        assertEquals(LinternaPantalla.class.getName(), siguiente.getComponent().getClassName());
    }

    @Test
    public void primerArranqueMuestraInformacionPublicidadYAnalytics() {
        // Clearing the preferences undoes camaraConFlash, so this start counts as a first run
        // again.
        app.getSharedPreferences("localPreferences", 0).edit().clear().commit();
        ActivityController<Linterna> controlador = arrancar(true);

        AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialogo.isShowing());
        assertEquals(app.getString(R.string.informacion), shadowOf(dialogo).getTitle().toString());
        // The neutral button must close the dialog and store isFirstRun as false.
        dialogo.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        assertFalse(app.getSharedPreferences("localPreferences", 0).getBoolean("isFirstRun", true));

        Linterna linterna = controlador.get();
        assertNotNull(linterna.findViewById(R.id.botonEncendido));
        assertNotNull(linterna.findViewById(R.id.botonPulsador));
        assertTrue(ShadowLog.getLogsForTag("AdView").get(0).msg.startsWith("loadAd"));
        // Pausing and stopping makes the activity report its stop, which must appear next to the
        // start and the screen name in the analytics log.
        controlador.pause().stop();
        String analytics = ShadowLog.getLogsForTag("GoogleAnalytics").toString();
        assertTrue(analytics.contains("pantalla=Linterna"));
        assertTrue(analytics.contains("start Linterna"));
        assertTrue(analytics.contains("stop Linterna"));

        // With isFirstRun now false, a second start must not show a new dialog, so the latest
        // dialog is still the one from the first run.
        arrancar(true);
        assertSame(dialogo, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void botonEncendidoAlternaElFlashEnCadaSoltar() {
        Linterna linterna = arrancar(true).get();
        View boton = linterna.findViewById(R.id.botonEncendido);
        // Straight after start the flash mode is OFF: the camera is ready but the torch is not
        // lit.
        assertEquals(CaptureRequest.FLASH_MODE_OFF, (int) modoFlash(linterna));

        pulsar(boton);
        assertEquals(CaptureRequest.FLASH_MODE_TORCH, (int) modoFlash(linterna));
        // The button stays pressed while the flash is on, so its look follows the toggle.
        assertTrue(boton.isPressed());

        pulsar(boton);
        assertEquals(CaptureRequest.FLASH_MODE_OFF, (int) modoFlash(linterna));
        assertFalse(boton.isPressed());
    }

    @Test
    public void botonPulsadorEnciendeMientrasSePulsaSalvoConEncendidoActivo() {
        Linterna linterna = arrancar(true).get();
        View pulsador = linterna.findViewById(R.id.botonPulsador);

        // Holding botonPulsador lights the torch only between the down and the up.
        tocar(pulsador, MotionEvent.ACTION_DOWN);
        assertEquals(CaptureRequest.FLASH_MODE_TORCH, (int) modoFlash(linterna));
        tocar(pulsador, MotionEvent.ACTION_UP);
        assertEquals(CaptureRequest.FLASH_MODE_OFF, (int) modoFlash(linterna));

        // With botonEncendido on, a press and release of botonPulsador must leave the torch lit.
        pulsar(linterna.findViewById(R.id.botonEncendido));
        pulsar(pulsador);
        assertEquals(CaptureRequest.FLASH_MODE_TORCH, (int) modoFlash(linterna));
    }

    @Test
    public void sinPermisoSePideYAlDenegarseAbreLinternaPantalla() {
        // Runs twice. The first run is an explicit denial. The second is an empty result array,
        // which Android gives when the request is cancelled. Both must show the error toast,
        // launch LinternaPantalla and finish the activity.
        for (int[] respuesta : new int[][] {{PackageManager.PERMISSION_DENIED}, {}}) {
            Linterna linterna = arrancar(false).get();
            assertEquals(Manifest.permission.CAMERA,
                    shadowOf(linterna).getLastRequestedPermission().requestedPermissions[0]);
            assertEquals(ICamaraCompleta.PERMISO_CAMARA, shadowOf(linterna).getLastRequestedPermission().requestCode);

            // The callback is called directly, since nothing answers the permission request here.
            linterna.onRequestPermissionsResult(ICamaraCompleta.PERMISO_CAMARA,
                    new String[] {Manifest.permission.CAMERA}, respuesta);
            assertEquals(app.getString(R.string.error_permiso), ShadowToast.getTextOfLatestToast());
            assertLinternaPantallaLanzada();
            assertTrue(linterna.isFinishing());
        }
    }

    @Test
    public void alConcederElPermisoSeAbreLaCamaraAlVolver() {
        ActivityController<Linterna> controlador = arrancar(false);
        // The permission is granted before the callback, as it is on a device when the user
        // accepts.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        controlador.get().onRequestPermissionsResult(ICamaraCompleta.PERMISO_CAMARA,
                new String[] {Manifest.permission.CAMERA}, new int[] {PackageManager.PERMISSION_GRANTED});
        assertFalse(controlador.get().isFinishing());

        // Pausing and resuming makes the activity open the camera now that it holds the
        // permission; idle lets the opening finish before the press.
        controlador.pause().resume();
        idle();
        pulsar(controlador.get().findViewById(R.id.botonEncendido));
        assertEquals(CaptureRequest.FLASH_MODE_TORCH, (int) modoFlash(controlador.get()));
    }

    @Test
    public void sinFlashSeLiberaLaCamaraYSeAbreLinternaPantalla() {
        // With camera 0 removed there is no flash. Each button, each on a fresh activity, must
        // launch LinternaPantalla.
        shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).removeCamera("0");
        Linterna linterna = arrancar(true).get();
        pulsar(linterna.findViewById(R.id.botonEncendido));
        assertLinternaPantallaLanzada();

        linterna = arrancar(true).get();
        tocar(linterna.findViewById(R.id.botonPulsador), MotionEvent.ACTION_DOWN);
        assertLinternaPantallaLanzada();
    }

    @Test
    public void alPausarSeLiberaLaCamaraYAlVolverSeAbreApagada() {
        ActivityController<Linterna> controlador = arrancar(true);
        View boton = controlador.get().findViewById(R.id.botonEncendido);
        pulsar(boton);

        // Pausing must close the camera device, which shows as mCameraDevice being null.
        controlador.pause();
        assertNull(ReflectionHelpers.getField(camara(controlador.get()), "mCameraDevice"));

        // Resuming opens the device again with the torch off, even though it was lit before the
        // pause.
        controlador.resume();
        idle();
        assertNotNull(ReflectionHelpers.getField(camara(controlador.get()), "mCameraDevice"));
        assertEquals(CaptureRequest.FLASH_MODE_OFF, (int) modoFlash(controlador.get()));
        // La linterna vuelve apagada: la siguiente pulsacion enciende
        pulsar(boton);
        assertEquals(CaptureRequest.FLASH_MODE_TORCH, (int) modoFlash(controlador.get()));
    }

    @Test
    public void camaraAntiguaUsaTorchOnConAutoenfoqueOPantallaSiFallaOEstaOcupada() throws Exception {
        int sdk = Build.VERSION.SDK_INT;
        // Reporting API 22 makes the activity use android.hardware.Camera; the real value is
        // restored in finally so the other tests keep camera2.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
        try {
            // The test relies on these parameters being the ones the activity's camera sees, so
            // the supported modes set below apply to each camera it opens.
            Camera.Parameters parametros = Camera.open().getParameters();

            // With torch supported the flash mode set is TORCH. Waiting for the preview lets the
            // background thread finish before the next activity starts.
            shadowOf(parametros).setSupportedFlashModes("off", "on", "torch");
            Camera camara = pulsarConCamaraAntigua();
            assertEquals(Camera.Parameters.FLASH_MODE_TORCH, parametros.getFlashMode());
            esperarVistaPrevia(camara);

            // Without torch the flash mode falls back to ON and autofocus is requested. No
            // screen-light activity may be launched in this case.
            shadowOf(parametros).setSupportedFlashModes("off", "on");
            camara = pulsarConCamaraAntigua();
            assertEquals(Camera.Parameters.FLASH_MODE_ON, parametros.getFlashMode());
            assertTrue(shadowOf(camara).hasRequestedAutoFocus());
            esperarVistaPrevia(camara);
            assertNull(shadowOf(app).getNextStartedActivity());

            // With only off supported, the camera must be released and LinternaPantalla launched.
            shadowOf(parametros).setSupportedFlashModes("off");
            camara = pulsarConCamaraAntigua();
            assertTrue(shadowOf(camara).isReleased());
            assertLinternaPantallaLanzada();

            // A busy camera makes Camera.open throw, and the press must still end in
            // LinternaPantalla.
            ShadowCameraDeDispositivo.ocupada = true;
            pulsarConCamaraAntigua();
            assertLinternaPantallaLanzada();
        } finally {
            ShadowCameraDeDispositivo.ocupada = false;
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    private Camera pulsarConCamaraAntigua() {
        Linterna linterna = arrancar(true).get();
        Camera camara = ReflectionHelpers.getField(camara(linterna), "camara");
        pulsar(linterna.findViewById(R.id.botonEncendido));
        return camara;
    }

    /** La vista previa se inicia en otro hilo que no se espera. */
    static void esperarVistaPrevia(Camera camara) throws InterruptedException {
        ShadowCamera sombra = shadowOf(camara);
        // Polls up to 200 times, 10 ms apart (about 2 seconds), then fails if the preview never
        // started.
        for (int i = 0; i < 200 && !sombra.isPreviewing(); i++) {
            Thread.sleep(10);
        }
        assertTrue(sombra.isPreviewing());
    }
}
