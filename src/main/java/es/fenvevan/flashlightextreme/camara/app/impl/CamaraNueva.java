package es.fenvevan.flashlightextreme.camara.app.impl;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.Size;
import android.view.Surface;
import android.widget.Toast;

import es.fenvevan.flashlightextreme.camara.app.ICamaraCompleta;

import java.util.ArrayList;
import java.util.List;

/**
 * Clase para manejar la camara a partir del Sistema Operativo Android version M
 */
@TargetApi(Build.VERSION_CODES.M)
public class CamaraNueva implements ICamaraCompleta {

    /**
     * SurfaceTexture de la camara con el flash
     */
    private SurfaceTexture mSurfaceTexture;
    /**
     * Superficie de salida de la camara
     */
    private Surface mSurface;
    /**
     * Builder de la captura de la Request
     */
    private CaptureRequest.Builder mBuilder;
    /**
     * Sesion de captura
     */
    private CameraCaptureSession mSession;
    /**
     * Gerente de la camara
     */
    private CameraManager mCameraManager;
    /**
     * Dispositivo de la camara
     */
    private CameraDevice mCameraDevice;
    /**
     * Activity del cual se mostrara la superficie de la camara
     */
    private Activity activity;

    /**
     * Constructor con el activity de donde se mostrará la superficie de la camara
     * @param activity Activity que llama a la funcion de la camara
     */
    public CamaraNueva(Activity activity){
        // The activity supplies the camera service, permission checks and requests, and toasts.
        // Permission results are delivered to its onRequestPermissionsResult.
        this.activity = activity;
    }

    /**
     * Inicia la camara
     * @return Indica si se ha podido iniciar la camara
     */
    @Override
    public boolean iniciarCamara() {
        boolean resultado = false;
        try {
            //Se obtiene el gerente de la camara
            mCameraManager = (CameraManager) this.activity.getSystemService(Context.CAMERA_SERVICE);
            String[] id = mCameraManager.getCameraIdList();

            //check if flash is available
            CameraCharacteristics mCameraCharacteristics = null;
            boolean flashAvailable = false;
            // Only the first camera id is checked and opened. A device whose only flash is on
            // another camera reports "No flash available".
            if ((id != null) && id.length > 0) {
                mCameraCharacteristics = mCameraManager.getCameraCharacteristics(id[0]);
                // The Boolean is unboxed, so a null value throws and is caught below, giving
                // false.
                flashAvailable = mCameraCharacteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
            }
            if (flashAvailable){
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    int permissionCheck = ContextCompat.checkSelfPermission(this.activity, Manifest.permission.CAMERA);
                    if(permissionCheck == PackageManager.PERMISSION_GRANTED){
                        //Se abre la camara con la sesion MyCameraDeviceStateCallback
                        resultado = true;
                        // openCamera is asynchronous, so mBuilder and mSession stay null until the
                        // callbacks run. An encenderFlash call before then throws, is caught and
                        // returns false, and Linterna falls back to the screen flashlight. With a
                        // null handler, the callbacks arrive on this thread's looper.
                        mCameraManager.openCamera(id[0], new MyCameraDeviceStateCallback() ,null);
                    }else{

                        if(this.activity.shouldShowRequestPermissionRationale(
                                Manifest.permission.CAMERA)){
                            resultado = false;
                        }
                        // The request is asynchronous and resultado stays false. The answer goes
                        // to the activity under PERMISO_CAMARA, and the camera is not opened here.
                        this.activity.requestPermissions(
                                new String[]{Manifest.permission.CAMERA}, ICamaraCompleta.PERMISO_CAMARA);
                    }
                }else {
                    resultado = true;
                    //Se abre la camara con la sesion MyCameraDeviceStateCallback
                    mCameraManager.openCamera(id[0], new MyCameraDeviceStateCallback(), null);
                }
            }else{
                resultado = false;
                Toast.makeText(this.activity, "No flash available", Toast.LENGTH_SHORT).show();
            }
        }catch (Exception ignored){
            resultado = false;
        }

        return resultado;
    }

    /**
     * Obtiene el tamaño más pequeño
     * @param cameraId Id de la camara
     * @return Devuelve el tamaño más pequeño
     * @throws CameraAccessException La camara no es accesible
     */
    private Size getSmallestSize(String cameraId
    ) throws CameraAccessException {
        CameraCharacteristics characteristics = mCameraManager.getCameraCharacteristics(cameraId);
        StreamConfigurationMap map =
                characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        Size[] outputSizes = map.getOutputSizes(SurfaceTexture.class);
        if (outputSizes == null || outputSizes.length == 0) {
            // Thrown when no SurfaceTexture output size is listed. This is not a
            // CameraAccessException.
            throw new IllegalStateException(
                    "Camera " + cameraId + "doesn't support any outputSize.");
        }
        Size chosen = outputSizes[0];
        for (Size s : outputSizes) {
            // s replaces chosen only when it is no larger in both dimensions. For example,
            // 1920x1080, 640x480, 320x240 gives 320x240. With 640x360 then 480x480, neither fits
            // inside the other, so the first, 640x360, is kept.
            if (chosen.getWidth() >= s.getWidth() && chosen.getHeight() >= s.getHeight()) {
                chosen = s;
            }
        }
        return chosen;
    }

    /**
     * Libera la camara
     */
    @Override
    public void destruirCamara() {
        // The session is closed before its device, and mSession is only closed while a device is
        // held. mBuilder is kept, so encenderFlash after this fails on the null mSession and
        // returns false.
        if(mCameraDevice != null) {
            if(mSession != null) {
                mSession.close();
                mSession = null;
            }
            mCameraDevice.close();
            mCameraDevice = null;
            //Se liberan la superficie y su textura creadas al abrir
            if (mSurface != null) {
                mSurface.release();
                mSurfaceTexture.release();
                mSurface = null;
            }
        }
    }

    /**
     * Callback del estado del dispositivo de camara
     */
    private class MyCameraDeviceStateCallback extends CameraDevice.StateCallback{

        @Override
        public void onOpened(CameraDevice camera) {
            mCameraDevice = camera;

            try {
                //Se crea un constructor con la peticion de captura para la vista previa de la camara
                mBuilder = mCameraDevice.createCaptureRequest(
                        CameraDevice.TEMPLATE_PREVIEW);
                // FLASH_MODE takes effect only when CONTROL_AE_MODE is ON or OFF, so auto exposure
                // is switched off here. The request starts with the flash off.
                mBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_OFF);
                mBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);

                List<Surface> list = new ArrayList<Surface>();

                //Se crea la textura para la superficie de la camara
                mSurfaceTexture = new SurfaceTexture(1);
                //se coje el tamaño más pequño que acepte
                Size s = getSmallestSize(mCameraDevice.getId());


                //Se establece el tamaño del buffer
                mSurfaceTexture.setDefaultBufferSize(s.getWidth(), s.getHeight());
                // The stream goes to an off-screen SurfaceTexture and nothing is displayed. The
                // stream exists only so that repeating requests can drive the flash.
                mSurface = new Surface(mSurfaceTexture);
                list.add(mSurface);

                mBuilder.addTarget(mSurface);

                //Se asocia la vista Surface
                mCameraDevice.createCaptureSession(list, new MyCameraCaptureSessionStateCallback(), null);
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onDisconnected(CameraDevice camera) {

        }

        @Override
        public void onError(CameraDevice camera, int error) {

        }
    }

    /**
     * Callback del estado de la sesion de captura
     */
    private class MyCameraCaptureSessionStateCallback extends CameraCaptureSession.StateCallback{

        @Override
        public void onConfigured(CameraCaptureSession session) {
            try {
                //Se establece el mSession a la nueva sesion de captura configurada
                mSession = session;
                // The repeating request keeps the session streaming. encenderFlash and apagarFlash
                // replace it with a rebuilt request from the same builder.
                mSession.setRepeatingRequest(mBuilder.build(), null, null);

            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onConfigureFailed(CameraCaptureSession session) {

        }
    }

    /**
     * Enciende el flash
     * @return Indica si se ha podido encender el flash
     */
    @Override
    public boolean encenderFlash() {
        // mBuilder stays in TORCH after this call, so any later build of it keeps the flash on
        // until apagarFlash sets OFF.
        boolean puedeEncender = false;
        try {
            //Se pone el flash en modo linterna
            mBuilder.set(CaptureRequest.FLASH_MODE,
                    CaptureRequest.FLASH_MODE_TORCH);
            //Se asegura que se mantenga el encendido reestableciendo el mBuilder
            mSession.setRepeatingRequest(mBuilder.build(), null, null);
            puedeEncender = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return puedeEncender;
    }

    /**
     * Apaga el flash
     */
    @Override
    public void apagarFlash() {
        try {
            //Se pone el flash en modo apagado
            mBuilder.set(CaptureRequest.FLASH_MODE,
                    CaptureRequest.FLASH_MODE_OFF);
            //Se asegura que el requestBuilder sea el modificado para apagar
            mSession.setRepeatingRequest(mBuilder.build(), null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
