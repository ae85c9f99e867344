/*
 * Stand-in de la peticion de anuncios de AdMob: solo guarda los dispositivos de prueba.
 */
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class AdRequest {

    public static final String DEVICE_ID_EMULATOR = "EMULATOR";

    private final List<String> dispositivosPrueba;

    private AdRequest(List<String> dispositivosPrueba) {
        this.dispositivosPrueba = dispositivosPrueba;
    }

    @Override
    public String toString() {
        return "AdRequest testDevices=" + dispositivosPrueba;
    }

    public static class Builder {

        private final List<String> dispositivosPrueba = new ArrayList<String>();

        public Builder addTestDevice(String dispositivo) {
            dispositivosPrueba.add(dispositivo);
            return this;
        }

        /**
         * Only the test devices are kept in this stub, while real AdMob requests also carry
         * keywords and targeting.
         */
        public AdRequest build() {
            return new AdRequest(new ArrayList<String>(dispositivosPrueba));
        }
    }
}
