package es.fenvevan.flashlightextreme.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.RemoteViews;

import es.fenvevan.flashlightextreme.app.LinternaPantalla;
import es.fenvevan.flashlightextreme.camara.widget.ICamaraCompletaWidget;
import es.fenvevan.flashlightextreme.camara.widget.impl.CamaraAntiguaWidget;
import es.fenvevan.flashlightpro.R;

/**
 * Clase encargada de gestionar los clicks recibidos por el proveedor de widgets.
 */
public class LinternaBroadcastReceiver extends BroadcastReceiver {
  /** Interfaz de uso de la cámara. */
  private static ICamaraCompletaWidget camaraCompletaWidget;
  /** Indicador de estado de la linterna. */
  private static boolean encendida = false;

  /**
   * A new camera wrapper replaces the static one on every broadcast, so no camera object is kept
   * between clicks. Only PUSH_ACTION toggles the flashlight.
   */
  @Override
  public void onReceive(Context context, Intent intent) {

    // Creación del proveedor de la cámara
    camaraCompletaWidget = new CamaraAntiguaWidget();
    // The action may be null. Calling equals on the constant keeps that case from throwing.
    String action = intent.getAction();
    if (LinternaWidgetProvider.PUSH_ACTION.equals(action)) {
      // Si por algún motivo se lanza este broadcast sin haber sido un click del usuario sobre el
      // widget (imposible cuando el widget en un botón) se ignoraría esta ejecución.
      cambiarEstadoLinterna(context);
    }
  }

  /**
   * Crea una vista (RemoteViews) que define el widget.
   * 
   * @param context
   *          Contexto de la aplicación.
   * @return La vista del widget.
   */
  static RemoteViews crearWidget(Context context) {
    // Creación de la vista del widget
    RemoteViews remoteView = new RemoteViews(context.getPackageName(),
        R.layout.button_widget);

    /* Establecimiento de la imagen del botón del widget en función del estado de la linterna, así
     * conseguimos indicar al usuario si la linterna del terminal se encuentra encendida o apagada.
     */
    remoteView.setImageViewResource(
        R.id.ibFlashlight,
        encendida ? R.drawable.boton_encendido_press
            : R.drawable.boton_encendido_normal
    );

    // Establecimiento de la acción a realizar al pulsar el botón
    remoteView.setOnClickPendingIntent(R.id.ibFlashlight, LinternaWidgetProvider.generarIntentBroadcast(context));

    // The view is built in full, click intent included, because each update replaces the whole
    // widget view.
    return remoteView;
  }

  /**
   * Cambia el estado actual de la linterna. Si estaba encendida la apaga y viceversa.
   * 
   * @param context
   *          Contexto de la aplicación.
   */
  private void cambiarEstadoLinterna(Context context) {

    // Without flash the state flag is left as it was, so the widget image keeps its previous
    // state.
    if(context.getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
      /* Se cambia el estado actual de la linterna solo si tiene flash. Si no se puede cambiar, se
       * lanza la linterna en pantalla completa.
       */
      encendida = !encendida;

      try {
        // The flag is flipped before the camera call. If the call returns false, the flag is
        // flipped back and the full-screen flashlight opens.
        if (!(encendida ? camaraCompletaWidget.encenderLinterna() : camaraCompletaWidget.apagarLinterna())) {
          encendida = !encendida;
          lanzarLinternaPantalla(context);
        }
      } catch (Exception e) {
        // Any exception from the camera also restores the flag and falls back to the full-screen
        // flashlight.
        encendida = !encendida;
        lanzarLinternaPantalla(context);
      }
    } else {
      // Si no tiene flash se lanza la linterna en pantalla completa.
      lanzarLinternaPantalla(context);
    }


    // Crear la vista
    RemoteViews remoteView = crearWidget(context);
    // Solicitar la actualización de la vista del widget
    LinternaWidgetProvider.solicitarUpdate(context, remoteView);
  }

  /**
   * Lanza la versión en pantalla completa de la linterna.
   * 
   * @param context
   *        Contexto de la aplicación.
   */
  private void lanzarLinternaPantalla(Context context) {
    Intent intentLintPantalla = new Intent(context, LinternaPantalla.class);
    // This is required because a receiver's context is not an activity. Without it, startActivity
    // throws.
    intentLintPantalla.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intentLintPantalla);
  }
}
