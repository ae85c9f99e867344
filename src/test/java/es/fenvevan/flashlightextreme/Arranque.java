/*
 * Starts the app the way the launcher does, running on Robolectric with native graphics, then
 * saves a picture of the screen and prints what it shows. The launcher intent of the package is
 * resolved to an activity class and built through the whole start-up lifecycle. The decor view is
 * then drawn into a bitmap of its own size and written as a PNG. If an alert dialog is showing,
 * its title and message are printed too.
 */
package es.fenvevan.flashlightextreme;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Arranque de la app como lo hace el lanzador, con Robolectric como Android (no es un test):
 * mvn -B test -Dtest=Arranque
 * Guarda la pantalla en target/pantalla.png y escribe lo que muestra.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Arranque {

    @Test
    public void arrancar() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent lanzador = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> clase = Class.forName(lanzador.getComponent().getClassName()).asSubclass(Activity.class);
        Activity actividad = Robolectric.buildActivity(clase, lanzador).setup().get();

        View vista = actividad.getWindow().getDecorView();
        // The decor view has a size only after setup has laid it out; createBitmap throws when the
        // width or height is zero.
        Bitmap imagen = Bitmap.createBitmap(vista.getWidth(), vista.getHeight(), Bitmap.Config.ARGB_8888);
        vista.draw(new Canvas(imagen));
        try (FileOutputStream salida = new FileOutputStream("target/pantalla.png")) {
            imagen.compress(Bitmap.CompressFormat.PNG, 100, salida);
        }
        System.out.println("Actividad: " + clase.getName() + ", pantalla en target/pantalla.png");
        AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
        if (dialogo != null && dialogo.isShowing()) {
            System.out.println("Dialogo: " + shadowOf(dialogo).getTitle() + ": " + shadowOf(dialogo).getMessage());
        }
    }
}
