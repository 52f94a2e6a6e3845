/*
 * Builds its whole screen in code as a single ImageView set as the content view; SaveTest reads
 * that view back as the content's first child.
 */
package com.CymeFen.BackgroundEraser;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the saved image whose path comes in the "path" extra. The path is null when saving failed;
 * then it shows none.
 */
public class QuoreSave extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView image = new ImageView(this);
        String path = getIntent().getStringExtra("path");
        // A file that is missing or cannot be decoded also gives a null bitmap, which likewise
        // leaves the view empty.
        if (path != null) {
            image.setImageBitmap(BitmapFactory.decodeFile(path));
        }
        setContentView(image);
    }
}
