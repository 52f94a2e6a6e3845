/*
 * Checks QuoreBackgroundSet's galleries, panels, crop flow and alpha bar through the real UI. Each
 * test starts with one green erased image already in ".Image Eraser" and a 40x40 blue picked
 * picture, then taps rows, clicks buttons or answers the chooser and crop screens. It then
 * compares the pixels and sizes on screen. Cropping runs uCrop's own activity with the request the
 * app built, so its success and error results come back as they would on a device.
 */
package com.CymeFen.BackgroundEraser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.yalantis.ucrop.UCrop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class BackgroundSetTest {
    private QuoreBackgroundSet set;
    private File erasedImage;

    @Before
    public void startWithTwoErasedImages() throws IOException {
        // Placed where QuoreEraser saves, before start, so it is among the listed erased images;
        // the saved blue pick ends up beside it.
        erasedImage = new File(Environment.getExternalStorageDirectory(), ".Image Eraser/green.png");
        erasedImage.getParentFile().mkdirs();
        // 20x40 green, a different shape and colour from the square blue pick, so the sticker
        // added later can be told apart from it.
        assertTrue(AppRunner.picture("green.png", 20, 40, Color.GREEN).renameTo(erasedImage));
        set = AppRunner.start(AppRunner.picture("blue.png", 40, 40, Color.BLUE));
    }

    private Bitmap background() {
        // Reads the bitmap set on the background ImageView, not what is drawn on screen.
        return ((BitmapDrawable) set.backgroundImage.getDrawable()).getBitmap();
    }

    /** The picture area has the image's shape and fills the container one way; the stickers cover it. */
    private void assertFitted(Bitmap image) {
        View area = set.mainLayout;
        // The aspect ratios must match within 0.02 to allow for whole-pixel rounding; for example,
        // a 30x90 image needs an area close to 1:3.
        assertEquals((float) image.getWidth() / image.getHeight(), (float) area.getWidth() / area.getHeight(), 0.02f);
        // Fitted rather than stretched or cropped: one side reaches the container and the other is
        // no longer.
        assertTrue(area.getWidth() == set.containerWidth || area.getHeight() == set.containerHeight);
        assertEquals(area.getHeight(), set.stickerView.getHeight());
    }

    /** Taps the own-picture entry and answers the chooser; returns the crop request. */
    private Intent pickForCrop(File picture) {
        AppRunner.tapRow(set, R.id.back_Gallary, 0);
        // Row 0 starts the chooser for a result; answering it with a picture must make the app ask
        // uCrop next.
        Intent chooser = shadowOf(set).getNextStartedActivityForResult().intent;
        shadowOf(set).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ShadowActivity.IntentForResult crop = shadowOf(set).getNextStartedActivityForResult();
        // Shows that the picked picture goes to cropping and not straight to the background.
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        return crop.intent;
    }

    /** Runs the crop screen and hands its result back. */
    private Intent crop(Intent request) {
        // Whatever result the crop activity set while starting is then handed to the app as if the
        // crop screen had closed.
        Activity screen = AppRunner.open(request);
        Intent result = shadowOf(screen).getResultIntent();
        shadowOf(set).receiveResult(request, shadowOf(screen).getResultCode(), result);
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    @Test
    public void tappingABackgroundMakesItTheBackgroundRefitted() {
        // Depends on row 3 of the background gallery being back3.
        AppRunner.tapRow(set, R.id.back_Gallary, 3);

        Bitmap back3 = BitmapFactory.decodeResource(set.getResources(), R.drawable.back3);
        assertTrue(back3.sameAs(background()));
        assertFitted(back3);
    }

    @Test
    public void ownPictureIsCroppedAndBecomesTheBackgroundRefitted() throws IOException {
        // 30x90 is tall while the first pick was square, so a refit that kept the old shape fails
        // assertFitted.
        crop(pickForCrop(AppRunner.picture("tall.png", 30, 90, Color.YELLOW)));

        assertEquals(30, background().getWidth());
        assertEquals(90, background().getHeight());
        assertFitted(background());
    }

    @Test
    public void failedCropShowsItsErrorAndKeepsTheBackground() {
        Bitmap before = background();

        // A file that does not exist makes uCrop answer with an error instead of a cropped image.
        Intent result = crop(pickForCrop(new File(set.getCacheDir(), "missing.png")));

        // The toast must show uCrop's own error message word for word.
        assertEquals(UCrop.getError(result).getMessage(), ShadowToast.getTextOfLatestToast());
        assertTrue(before.sameAs(background()));
    }

    @Test
    public void cancelledCropKeepsTheBackground() throws IOException {
        Bitmap before = background();

        // The crop request is answered as cancelled without running uCrop; the background must
        // stay and no toast may appear.
        shadowOf(set).receiveResult(pickForCrop(AppRunner.picture("tall.png", 30, 90, Color.YELLOW)), Activity.RESULT_CANCELED, null);

        assertTrue(before.sameAs(background()));
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void tappingAnErasedImageAddsItAsANewSticker() {
        // Opens the erased-image panel, and the idle lets its gallery lay out rows before the tap.
        set.addImageButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Looked up by file because imageFiles also holds the picture QuoreEraser saved at start,
        // so green.png's row is not known in advance.
        AppRunner.tapRow(set, R.id.add_img_Gallary, set.imageFiles.indexOf(erasedImage));

        // The current sticker is no longer the first one, so a new sticker was added rather than
        // the first one replaced.
        assertNotSame(set.currentSticker, set.stickerView.getCurrentSticker());
        Bitmap shown = AppRunner.draw(set.mainLayout);
        int middle = shown.getHeight() / 2;
        // The green sticker is on top at the centre. At x = centre minus half the height plus 10,
        // the point is just inside the square blue sticker's left edge but outside the narrower
        // green one, so blue must still show there.
        assertEquals(Color.GREEN, shown.getPixel(shown.getWidth() / 2, middle));
        assertEquals(Color.BLUE, shown.getPixel(shown.getWidth() / 2 - middle + 10, middle));
    }

    @Test
    public void alphaBarFadesTheCurrentSticker() {
        // At alpha 0 the sticker disappears, so the centre pixel matches the background's top-left
        // pixel; this holds only for a one-colour background.
        set.alphaSeekBar.setProgress(0);

        Bitmap shown = AppRunner.draw(set.mainLayout);
        assertEquals(background().getPixel(0, 0), shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }

    @Test
    public void buttonsShowTheirPanelAndTapsOnThePictureHideThem() {
        set.addImageButton.performClick();
        // The panels exclude each other: opening one hides the other.
        assertEquals(View.GONE, set.backgroundGalleryLayout.getVisibility());
        assertEquals(View.VISIBLE, set.addImageGalleryLayout.getVisibility());

        set.backgroundButton.performClick();
        assertEquals(View.VISIBLE, set.backgroundGalleryLayout.getVisibility());
        assertEquals(View.GONE, set.addImageGalleryLayout.getVisibility());

        // A click on the picture closes any open panel.
        set.stickerView.performClick();
        assertEquals(View.GONE, set.backgroundGalleryLayout.getVisibility());

        set.addImageButton.performClick();
        // The top layout closes the erased-image panel and the search panel as well.
        set.backTopLayout.performClick();
        assertEquals(View.GONE, set.addImageGalleryLayout.getVisibility());
        assertEquals(View.GONE, set.searchLayout.getVisibility());
    }
}
