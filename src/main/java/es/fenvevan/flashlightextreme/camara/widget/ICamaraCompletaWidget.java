package es.fenvevan.flashlightextreme.camara.widget;

/**
 * Interfaz para el acceso a la camara desde el widget.
 */
public interface ICamaraCompletaWidget {

    /**
     * Enciende la linterna
     * @return Indica si se ha podido encender la linterna
     */
    boolean encenderLinterna();

    /**
     * Apaga la linterna
     * @return Indica si se ha podido apagar la linterna
     */
    boolean apagarLinterna();
}
