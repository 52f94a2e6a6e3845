/*
 * Checks the start path: a picked 40x40 blue picture reaches QuoreBackgroundSet as a full-height
 * square sticker centred over back1, and a cancelled chooser starts nothing and finishes the
 * launcher.
 */
package com.CymeFen.BackgroundEraser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void pickedPictureIsTheFirstStickerFittedOverBack1() throws Exception {
        QuoreBackgroundSet set = AppRunner.start(AppRunner.picture("blue.png", 40, 40, Color.BLUE));

        Bitmap shown = AppRunner.draw(set.mainLayout);
        int width = shown.getWidth();
        int height = shown.getHeight();
        // back1 is 60x45: it fills the picture area's width, and the square sticker its height.
        assertEquals(set.backTopLayout.getWidth(), width);
        // The height-to-width ratio is 0.75 within 0.01; for example, an area 400 pixels wide is
        // 300 high.
        assertEquals(45f / 60f, (float) height / width, 0.01f);
        int back1 = BitmapFactory.decodeResource(set.getResources(), R.drawable.back1).getPixel(0, 0);
        // 3 pixels in from the left is still background, because a centred square as wide as the
        // height leaves that strip uncovered.
        assertEquals(back1, shown.getPixel(3, height / 2));
        assertEquals(Color.BLUE, shown.getPixel(width / 2, height / 2));
        // 3 pixels from the top and 4 from the bottom are still blue, so the sticker spans the
        // full height.
        assertEquals(Color.BLUE, shown.getPixel(width / 2, 3));
        assertEquals(Color.BLUE, shown.getPixel(width / 2, height - 4));
        // Just past the square's left edge, at width/2 minus height/2 minus 3, the background
        // shows again.
        assertEquals(back1, shown.getPixel(width / 2 - height / 2 - 3, height / 2));
    }

    @Test
    public void cancelledChooserOpensNothing() {
        Activity launcher = AppRunner.launch(Activity.RESULT_CANCELED, null);

        assertNull(shadowOf(launcher).getNextStartedActivity());
        assertTrue(launcher.isFinishing());
    }
}
