/*
 * End-to-end save check. It picks a blue picture, sets back2 as the background, presses save, and
 * decodes the file whose path QuoreSave was started with. That file must have the picture area's
 * size, blue in the middle and only the two colours anywhere. It then opens QuoreSave from the
 * same intent and checks that it shows exactly the saved pixels.
 */
package com.CymeFen.BackgroundEraser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SaveTest {

    /** The saved image is RGB_565: each channel within 8 of the colour shown. */
    private static boolean near(int expected, int actual) {
        // RGB_565 drops the low 2 or 3 bits of each 8-bit channel, changing a channel by at most
        // 7, hence the tolerance of 8.
        return Math.abs(Color.red(expected) - Color.red(actual)) <= 8
                && Math.abs(Color.green(expected) - Color.green(actual)) <= 8
                && Math.abs(Color.blue(expected) - Color.blue(actual)) <= 8;
    }

    @Test
    public void saveWritesTheBackgroundAndStickerAndQuoreSaveShowsThem() throws Exception {
        QuoreBackgroundSet set = AppRunner.start(AppRunner.picture("blue.png", 40, 40, Color.BLUE));
        // Row 2 of the background gallery is expected to be back2; its top-left pixel stands for
        // its colour below.
        AppRunner.tapRow(set, R.id.back_Gallary, 2);

        set.saveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(set).getNextStartedActivity();
        Bitmap saved = BitmapFactory.decodeFile(started.getStringExtra("path"));
        assertEquals(set.mainLayout.getWidth(), saved.getWidth());
        assertEquals(set.mainLayout.getHeight(), saved.getHeight());
        int back2 = BitmapFactory.decodeResource(set.getResources(), R.drawable.back2).getPixel(0, 0);
        assertTrue(near(Color.BLUE, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2)));
        // Locked for the save: nothing but the background and the sticker, no icons and no border.
        for (int y = 0; y < saved.getHeight(); y++) {
            for (int x = 0; x < saved.getWidth(); x++) {
                // A pixel near neither colour fails with its x,y position in the message.
                assertTrue(x + "," + y, near(back2, saved.getPixel(x, y)) || near(Color.BLUE, saved.getPixel(x, y)));
            }
        }

        QuoreSave shown = AppRunner.open(started);
        ViewGroup content = shown.findViewById(android.R.id.content);
        Bitmap showing = ((BitmapDrawable) ((ImageView) content.getChildAt(0)).getDrawable()).getBitmap();
        // sameAs compares size, config and pixels, so QuoreSave must show the file unchanged.
        assertTrue(saved.sameAs(showing));
    }
}
