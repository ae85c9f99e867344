/*
 * Presses the flashlight widget by sending the broadcast that LinternaWidgetProvider builds, then
 * checks a widget created through the shadow AppWidgetManager. With a flash, the first press shows
 * the lit button image and starts the preview of the shared old-style camera. The second press
 * shows the normal image and releases that camera. Without a flash, the press starts
 * LinternaPantalla in a new task. The inner shadow makes updates addressed by provider reach each
 * widget of that provider.
 */
package es.fenvevan.flashlightextreme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.RemoteViews;

import es.fenvevan.flashlightextreme.app.LinternaPantalla;
import es.fenvevan.flashlightextreme.camara.widget.impl.CamaraAntiguaWidget;
import es.fenvevan.flashlightextreme.widget.LinternaWidgetProvider;
import es.fenvevan.flashlightpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LinternaWidgetTest.ShadowAppWidgetManagerPorProveedor.class)
public class LinternaWidgetTest {

    /** Como el servicio de widgets: la vista se aplica a cada widget del proveedor. */
    @Implements(AppWidgetManager.class)
    public static class ShadowAppWidgetManagerPorProveedor extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName proveedor, RemoteViews vistas) {
            // Forwards to the id-based update for every id of the provider, so views pushed by
            // provider name reach the widget that getViewFor reads.
            updateAppWidget(getAppWidgetIds(proveedor), vistas);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    private void flash(boolean tiene) {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, tiene);
    }

    private void pulsarWidget() throws Exception {
        // send() fires the pending broadcast; idle() runs the receiver on the main looper before
        // the checks.
        LinternaWidgetProvider.generarIntentBroadcast(app).send();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int imagen(ImageView boton) {
        // The image is compared by the drawable resource id it was created from.
        return shadowOf(boton.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void pulsarElWidgetEnciendeYApagaLaLinterna() throws Exception {
        flash(true);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(LinternaWidgetProvider.class, R.layout.button_widget);

        pulsarWidget();
        ImageView boton = widgets.getViewFor(id).findViewById(R.id.ibFlashlight);
        assertEquals(R.drawable.boton_encendido_press, imagen(boton));
        // The static field camara of CamaraAntiguaWidget holds a CamaraAntigua whose own field
        // camara is the android Camera; both names are read by reflection.
        Camera camara = ReflectionHelpers.getField(
                ReflectionHelpers.getStaticField(CamaraAntiguaWidget.class, "camara"), "camara");
        // The preview starts on another thread, so the test waits for it before the second press
        // releases the camera.
        LinternaTest.esperarVistaPrevia(camara);

        pulsarWidget();
        boton = widgets.getViewFor(id).findViewById(R.id.ibFlashlight);
        assertEquals(R.drawable.boton_encendido_normal, imagen(boton));
        assertFalse(shadowOf(camara).isPreviewing());
        assertTrue(shadowOf(camara).isReleased());
    }

    @Test
    public void sinFlashElWidgetAbreLinternaPantalla() throws Exception {
        flash(false);
        shadowOf(AppWidgetManager.getInstance(app)).createWidget(LinternaWidgetProvider.class, R.layout.button_widget);

        pulsarWidget();
        Intent siguiente = shadowOf(app).getNextStartedActivity();
        assertEquals(LinternaPantalla.class.getName(), siguiente.getComponent().getClassName());
        // The receiver starts the activity from outside any activity, which Android allows only
        // with FLAG_ACTIVITY_NEW_TASK.
        assertTrue((siguiente.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
