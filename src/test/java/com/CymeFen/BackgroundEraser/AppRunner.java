/*
 * Test helpers that run the app's real entry path under Robolectric. launch opens the manifest's
 * launcher activity and answers the chooser it starts, start follows that into QuoreBackgroundSet,
 * and open builds any activity an intent names. tapRow and draw let tests act on and read the
 * screen the way a user would. Every step idles the main looper afterwards, so posted work such as
 * ad loads and layout passes has run before a test checks anything.
 */
package com.CymeFen.BackgroundEraser;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the app under Robolectric as Android would and writes what the screen shows to
 * target/screen.png: mvn test -Dtest=AppRunner -Dpicture=FILE. Not in the normal test run; the
 * tests start the app through its helpers.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRunner {

    @Test
    public void run() throws Exception {
        // Requires -Dpicture; without it getProperty returns null and new File(null) throws
        // NullPointerException.
        save(draw(start(new File(System.getProperty("picture"))).getWindow().getDecorView()), new File("target/screen.png"));
    }

    /** Starts the app, picks the picture in its chooser and opens the QuoreBackgroundSet it starts. */
    static QuoreBackgroundSet start(File picture) {
        // A file: URI, which the ContentResolver opens directly when the picture is decoded.
        Activity launcher = launch(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The intent QuoreEraser started after saving; it is null when the pick failed, and open
        // would then throw.
        return open(shadowOf(launcher).getNextStartedActivity());
    }

    /**
     * Starts the launcher activity from the manifest's MAIN/LAUNCHER intent and answers its picture
     * chooser, the system's part, with the result given.
     */
    static Activity launch(int resultCode, Intent picked) {
        Context app = RuntimeEnvironment.getApplication();
        Activity launcher = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // The chooser intent is passed back as the request, so Robolectric can match it to the
        // request code it was started with.
        Intent chooser = shadowOf(launcher).getNextStartedActivity();
        shadowOf(launcher).receiveResult(chooser, resultCode, picked);
        return launcher;
    }

    /** Creates, starts, resumes and lays out the activity an intent names, as Android would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) {
        // The class is loaded by its name from the intent's component, so T is unchecked; a wrong
        // T fails later with ClassCastException.
        Class<T> activity = (Class<T>) ReflectionHelpers.loadClass(AppRunner.class.getClassLoader(), intent.getComponent().getClassName());
        // setup creates, starts, resumes and makes the activity visible, so the window is laid out
        // and view sizes are real.
        T started = Robolectric.buildActivity(activity, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return started;
    }

    /** A PNG file of one colour. */
    static File picture(String name, int width, int height, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // Written into the app's cache directory under the given name; a second call with the same
        // name overwrites the file.
        return save(bitmap, new File(RuntimeEnvironment.getApplication().getCacheDir(), name));
    }

    private static File save(Bitmap bitmap, File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Taps a row of a gallery as a finger would. */
    static void tapRow(Activity activity, int galleryId, int position) {
        RecyclerView gallery = activity.findViewById(galleryId);
        View row = gallery.getLayoutManager().findViewByPosition(position);
        // The centre of the row in the RecyclerView's coordinates, since getX and getY are
        // relative to the parent.
        float x = row.getX() + row.getWidth() / 2f;
        float y = row.getY() + row.getHeight() / 2f;
        // A down at 0 ms and an up at 50 ms on the same point count as a single tap for a
        // GestureDetector, not as a scroll or a long press.
        gallery.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        gallery.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Bitmap draw(View view) {
        // The view must already be laid out; a width or height of zero makes createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
