/*
 * Switches the flash on and off for the home-screen widget through one CamaraAntigua shared by
 * every instance. Turning on starts the camera and releases it at once if the flash cannot be lit.
 * Turning off always switches the flash off and releases the camera, so each later turn-on must
 * start it again.
 */
package es.fenvevan.flashlightextreme.camara.widget.impl;

import es.fenvevan.flashlightextreme.camara.app.impl.CamaraAntigua;
import es.fenvevan.flashlightextreme.camara.widget.ICamaraCompletaWidget;

/**
 * Clase para manejar el flash antiguo desde el widget, a traves de CamaraAntigua
 */
public class CamaraAntiguaWidget implements ICamaraCompletaWidget {

    /**
     * Camara compartida por todas las instancias: el receptor crea una nueva en cada pulsacion y
     * la siguiente tiene que apagar la misma camara
     */
    private static final CamaraAntigua camara = new CamaraAntigua();

    /**
     * Enciende la linterna
     * @return Indica si se ha podido encender la linterna
     */
    @Override
    public boolean encenderLinterna() {
        camara.iniciarCamara();
        boolean encendida = camara.encenderFlash();
        //Si no se ha podido encender se libera la camara
        if (!encendida) {
            camara.destruirCamara();
        }
        return encendida;
    }

    /**
     * Apaga la linterna y libera la camara
     * @return Siempre true
     */
    @Override
    public boolean apagarLinterna() {
        camara.apagarFlash();
        camara.destruirCamara();
        return true;
    }
}
