/*
 * Checks the banner slot R.id.bnr on QuoreBackgroundSet. With a network, the slot holds an AdView
 * and is visible once its load is reported. With no active network, it stays gone and empty. The
 * AdView used here reports its load on the main looper, which AppRunner idles before returning.
 */
package com.CymeFen.BackgroundEraser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BannerAdTest {

    @Test
    public void bannerIsShownOnceLoadedWhenConnected() throws Exception {
        QuoreBackgroundSet set = AppRunner.start(AppRunner.picture("blue.png", 40, 40, Color.BLUE));

        RelativeLayout banner = set.findViewById(R.id.bnr);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }

    @Test
    public void noBannerWithoutNetwork() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // This is set before the app starts, so the very first connectivity check sees no active
        // network.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        QuoreBackgroundSet set = AppRunner.start(AppRunner.picture("blue.png", 40, 40, Color.BLUE));

        RelativeLayout banner = set.findViewById(R.id.bnr);
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(0, banner.getChildCount());
    }
}
