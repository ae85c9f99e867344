package es.fenvevan.flashlightextreme.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import es.fenvevan.flashlightpro.R;

/**
 * Clase encargada de gestionar todo lo relacionado con el proveedor del elemento widget.
 */
public class LinternaWidgetProvider extends AppWidgetProvider {
	/** Acción enviada en el broadcast cuando el usuario pulsa el widget. */
	public static final String PUSH_ACTION = "es.fenvevan.flashlightextreme.widget.LinternatWidgetProvider.PUSH_ACTION";

	/**
	 * Genera el intent para enviar un Broadcast con la acción del click del usuario sobre el widget (@PUSH_ACTION).
	 * @param context
	 *          Contexto de la aplicación.
	 * @return Intent con la acción del click del usuario.
	 */
	public static PendingIntent generarIntentBroadcast(Context context) {
		/* El setAction dentro de la creación del mensaje con broadcast es imprescindible: el receptor
		 * solo atiende los broadcasts con la acción @PUSH_ACTION.
		 */
		Intent intent = new Intent();
		intent.setAction(PUSH_ACTION);
		// Request code 0 with FLAG_UPDATE_CURRENT makes every call return the same PendingIntent,
		// so repeated calls never pile up separate intents.
		return PendingIntent.getBroadcast(context, 0 ,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	/**
	 * Le indica al widgetManager que a partir de este momento muestre la vista pasada como parámetro.
	 * @param context
	 *          Contexto de la aplicación.
	 * @param remoteViews
	 *          Objeto de remoteViews a actualizar.
	 */
	public static void solicitarUpdate(Context context, RemoteViews remoteViews) {
		// Establezco el contexto y el nombre del widget
		ComponentName componentName = new ComponentName(context, LinternaWidgetProvider.class);
		// Updating by ComponentName applies the same view to every placed instance of this widget.
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
		// Actualización del widget
		appWidgetManager.updateAppWidget(componentName, remoteViews);
	}

  /**
   * The ids passed in are ignored and all instances are updated. The view shows the current on/off
   * state.
   */
  @Override
  public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

		// Crear la vista
		RemoteViews remoteView = LinternaBroadcastReceiver.crearWidget(context);
		// Establecimiento de la acción a realizar al hacer click sobre la imagen (botón)
		remoteView.setOnClickPendingIntent(R.id.ibFlashlight, generarIntentBroadcast(context));
		// Solicitar la actualización de la vista del widget
		solicitarUpdate(context, remoteView);
	}
}
