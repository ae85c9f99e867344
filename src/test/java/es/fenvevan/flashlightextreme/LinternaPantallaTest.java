/*
 * Checks that LinternaPantalla, once created and resumed, shows its ad view on a white parent and
 * forces full window brightness. It also checks that the first line logged under tag AdView is the
 * ad load request.
 */
package es.fenvevan.flashlightextreme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;

import com.google.android.gms.ads.AdView;

import es.fenvevan.flashlightextreme.app.LinternaPantalla;
import es.fenvevan.flashlightpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LinternaPantallaTest {

    @Test
    public void muestraPantallaBlancaConPublicidadYBrilloMaximo() {
        LinternaPantalla pantalla = Robolectric.buildActivity(LinternaPantalla.class).setup().get();

        View adView = pantalla.findViewById(R.id.adView_white);
        assertTrue(adView instanceof AdView);
        // The white comes from the background of the ad view's parent, which must be a
        // ColorDrawable for the cast to succeed.
        assertEquals(Color.WHITE, ((ColorDrawable) ((View) adView.getParent()).getBackground()).getColor());
        assertEquals(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL,
                pantalla.getWindow().getAttributes().screenBrightness, 0f);
        assertTrue(ShadowLog.getLogsForTag("AdView").get(0).msg.startsWith("loadAd"));
    }
}
