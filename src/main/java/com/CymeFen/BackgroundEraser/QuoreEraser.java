/*
 * Runs the system picture chooser once on a fresh start and handles only its answer: a good pick
 * is decoded into the static erasedBitmap, written as a timestamped PNG into the ".Image Eraser"
 * folder on external storage, and only then is QuoreBackgroundSet started. The static field is the
 * only hand-off between the two screens, so it has to be set before that start. Every answer,
 * whether cancelled, failed or successful, ends this activity.
 */
package com.CymeFen.BackgroundEraser;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start. Asks for a picture, keeps it as the erased image, saves it as a .png among the erased
 * images that QuoreBackgroundSet lists, opens QuoreBackgroundSet and finishes. Erasing itself is
 * not in this program.
 */
public class QuoreEraser extends AppCompatActivity {
    /**
     * The image that QuoreBackgroundSet puts over the background as its first sticker.
     */
    public static Bitmap erasedBitmap;

    /**
     * Matched in onActivityResult so that only the chooser's answer is handled.
     */
    int pickImageRequestCode = 123;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity, for example after a rotation, gets a non-null bundle, so the
        // chooser is not asked for a second time.
        if (savedInstanceState == null) {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), pickImageRequestCode);
        }
    }

    /**
     * A cancelled chooser only finishes. A picture that cannot be read or saved shows a toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel arrives as RESULT_CANCELED with null data and skips to finish(), which
        // StartTest checks.
        if (requestCode == pickImageRequestCode && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                erasedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                // mkdirs returns false when the folder already exists, and that result is ignored;
                // if the folder cannot be made, the stream below throws and the toast shows.
                File dir = new File(Environment.getExternalStorageDirectory(), ".Image Eraser");
                dir.mkdirs();
                // The millisecond timestamp gives each pick its own file; try-with-resources
                // closes the stream before the next screen starts.
                try (FileOutputStream out = new FileOutputStream(new File(dir, "img_" + System.currentTimeMillis() + ".png"))) {
                    erasedBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                // Reached only after both the decode and the save succeeded, because any exception
                // above jumps past it.
                startActivity(new Intent(this, QuoreBackgroundSet.class));
            } catch (Exception e) {
                Toast.makeText(this, "Image Load Error", Toast.LENGTH_SHORT).show();
            }
        }
        // Runs on every path, so the launcher never stays behind the next screen or after a
        // cancel.
        finish();
    }
}
