package es.fenvevan.flashlightextreme.camara.app;

import java.io.Serializable;

/**
 * Interfaz genérica para el acceso a la camara.
 * De esta deben de heredar todas las clases que sean necesarias para utilizar la linterna con Flash.
 */
public interface ICamaraCompleta extends Serializable {

    /**
     * Codigo para pedir el permiso de la camara
     */
    public static final int PERMISO_CAMARA = 1;

    /**
     * Inicia la camara
     * @return Indica si se ha podido iniciar la camara
     */
    boolean iniciarCamara();

    /**
     * Libera la camara
     */
    void destruirCamara();

    /**
     * Enciende el flash
     * @return Indica si se ha podido encender el flash
     */
    boolean encenderFlash();

    /**
     * Apaga el flash
     */
    void apagarFlash();

}
