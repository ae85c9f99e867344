/*
 * Stand-in de los constructores de hits de Google Analytics.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    public static class ScreenViewBuilder {

        public Map<String, String> build() {
            Map<String, String> hit = new HashMap<String, String>();
            hit.put("tipo", "screenview");
            return hit;
        }
    }
}
