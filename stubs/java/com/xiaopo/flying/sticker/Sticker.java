// Stand-in for the sticker view library's Sticker (not served): something StickerView draws, moves,
// scales, turns and flips.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;

public abstract class Sticker {
    /** Maps the sticker's own coordinates (0..width, 0..height) to the view's. */
    final Matrix matrix = new Matrix();
    /**
     * Holds a single horizontal flag, whereas the library keeps both horizontal and vertical
     * flips.
     */
    boolean flipped;
    int alpha = 255;

    /** Sets the alpha, from 0 (clear) to 255 (opaque). */
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    abstract int getWidth();

    abstract int getHeight();

    /** Draws the sticker in its own coordinates. */
    abstract void draw(Canvas canvas);
}
