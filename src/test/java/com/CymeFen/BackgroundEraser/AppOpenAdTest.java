/*
 * Drives the app-open ad through ProcessLifecycleOwner under Robolectric. The first start only
 * loads an ad, the first return from the background shows it as a dialog, and after that dialog is
 * dismissed the next return shows a different one.
 */
package com.CymeFen.BackgroundEraser;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Needs a JVM of its own (one per test class): ProcessLifecycleOwner's state is static. */
@RunWith(RobolectricTestRunner.class)
public class AppOpenAdTest {

    /** Sends the app to the background and brings it back, as ProcessLifecycleOwner sees it. */
    private static void leaveAndReturn(ActivityController<QuoreBackgroundSet> screen) {
        screen.pause().stop();
        // ProcessLifecycleOwner reports the app as stopped only 700 ms after the last activity
        // stops, so the looper is advanced 800 ms to let that fire before the restart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        screen.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstStartLoadsAnAdWhichShowsOnReturnAndIsReplacedWhenDismissed() {
        // QuoreBackgroundSet takes its first sticker from this static field, so the field is
        // filled before the activity is built.
        QuoreEraser.erasedBitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        QuoreEraser.erasedBitmap.eraseColor(Color.BLUE);
        ActivityController<QuoreBackgroundSet> screen = Robolectric.buildActivity(QuoreBackgroundSet.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // No dialog yet, because the first start only loads the ad.
        assertNull(ShadowDialog.getLatestDialog());

        leaveAndReturn(screen);
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());

        first.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(first.isShowing());
        leaveAndReturn(screen);
        Dialog second = ShadowDialog.getLatestDialog();
        // A different Dialog shows that a new ad was loaded after dismissal, rather than the old
        // one being shown again.
        assertNotSame(first, second);
        assertTrue(second.isShowing());
    }
}
