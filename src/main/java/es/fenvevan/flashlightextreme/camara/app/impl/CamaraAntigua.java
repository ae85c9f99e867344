package es.fenvevan.flashlightextreme.camara.app.impl;

import android.hardware.Camera;

import es.fenvevan.flashlightextreme.camara.app.ICamaraCompleta;

import java.util.List;

/**
 * Clase para manejar los flashes antiguos
 */
public class CamaraAntigua implements ICamaraCompleta {

    /**
     * Camara con el flash activado
     */
    private Camera camara;
    /**
     * Parametros de la camara que obtendremos para establecer el modo del flash
     */
    private Camera.Parameters parametros;

    /**
     * Inicia la camara
     * @return Indica si se ha podido iniciar la camara
     */
    @Override
    public boolean iniciarCamara() {
        //Abre la camara
        try {
            camara = Camera.open();
        } catch (RuntimeException e) {
            //Otra app tiene la camara
            return false;
        }
        //Se asegura que la camra y su flash se puedan usar
        if (camara != null) {
            // The parameters are read once here and reused by encenderFlash and apagarFlash.
            // iniciarCamara must therefore run before either of them.
            parametros = camara.getParameters();
        }
        // Returns true even when Camera.open() gave null. encenderFlash then returns false.
        return true;
    }

    /**
     * Libera la camara
     */
    @Override
    public void destruirCamara() {
        // camara is nulled after release, so repeated calls, and calls before iniciarCamara, do
        // nothing.
        if (camara != null) {
            camara.release();
            camara = null;
        }
    }

    /**
     * Enciende el flash
     * @return Indica si se ha podido encender el flash
     */
    @Override
    public boolean encenderFlash() {
        boolean puedeEncender;

        //Si la camara no es nula
        if (camara != null) {
            //Se obtiene una lista con todos los posibles flashModes compatibles con el dispositivo
            List<String> modosFlash = parametros.getSupportedFlashModes();

            //Si los modos flashs de la camara existen y no estan vacios
            if (modosFlash != null) {
                // This default covers an empty mode list, which means no usable flash.
                puedeEncender = false;
                if (!modosFlash.isEmpty()) {
                    //Se busca si soporta Torch
                    if (modosFlash.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                        //Se establece el flashMode a Torch
                        parametros.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                        camara.setParameters(parametros);
                        puedeEncender = false;
                        try {
                            //Se inicia la vista previa en otro hilo
                            Thread preview_thread = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    camara.startPreview();
                                }
                            }, "preview_thread");
                            // The thread is not joined. True means only that the preview start was
                            // launched, not that the light is already on.
                            preview_thread.start();

                            puedeEncender = true;
                        } catch (Exception ignored) {
                        }
                        //Sino se busca si soporta on
                    } else if (modosFlash.contains(Camera.Parameters.FLASH_MODE_ON)) {
                        //Si no se ha podido establecer Torch se intenta establecer On
                        parametros.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
                        //Deja establecida la configuracion, hace caso a lo anteriormente establecido
                        camara.setParameters(parametros);

                        //Se inicia la vista previa en otro hilo
                        Thread preview_thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                camara.startPreview();
                            }
                        }, "preview_thread");
                        preview_thread.start();

                        puedeEncender = true;
                        //Se lanza el autoenfoque para que se dispare el flash
                        try {
                            // FLASH_MODE_ON fires only during capture or focus, so an autofocus
                            // run is what triggers the light. The focus result is ignored.
                            // autoFocus needs the preview running, so its thread is joined first.
                            preview_thread.join();
                            camara.autoFocus(new Camera.AutoFocusCallback() {

                                @Override
                                public void onAutoFocus(boolean success, Camera camera) {
                                    //No se hace nada
                                }
                            });
                        } catch (Exception ignored) {
                            puedeEncender = false;
                        }

                        //Si tampoco encuentra On no tiene flash
                    } else {
                        puedeEncender = false;
                    }
                }
            } else {
                puedeEncender = false;
            }

        } else {
            //Sin camara no se puede encender el flash
            puedeEncender = false;
        }
        return puedeEncender;
    }

    /**
     * Apaga el flash
     */
    @Override
    public void apagarFlash() {
        // Does nothing after destruirCamara, since camara is then null.
        if (camara != null) {
            parametros.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camara.setParameters(parametros);
            camara.stopPreview();
        }
    }
}
