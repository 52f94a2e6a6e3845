// Stand-in for the sticker view library's StickerView (not served): a finger moves a sticker, its
// icons delete, scale and turn, or flip it; a tap on no sticker is an ordinary click.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's view, only one finger is read here, so a second pointer neither pinches nor
 * turns the sticker; scaling and turning come only from an icon whose event calls
 * zoomAndRotateCurrentSticker.
 */
public class StickerView extends View {

    public interface OnStickerOperationListener {
        void onStickerAdded(Sticker sticker);

        void onStickerTouchedDown(Sticker sticker);

        void onStickerDeleted(Sticker sticker);

        void onStickerDragFinished(Sticker sticker);

        void onStickerClicked(Sticker sticker);

        void onStickerZoomFinished(Sticker sticker);

        void onStickerFlipped(Sticker sticker);
    }

    private final List<Sticker> stickers = new ArrayList<>();
    private List<BitmapStickerIcon> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint();
    private final Matrix downMatrix = new Matrix();
    private final int touchSlop;
    private OnStickerOperationListener listener;
    private Sticker currentSticker;
    /** The sticker the touch in progress acts on; null when the touch is an ordinary click. */
    private Sticker touchedSticker;
    private BitmapStickerIcon touchedIcon;
    private boolean locked;
    private boolean moved;
    private float downX;
    private float downY;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons = icons;
        invalidate();
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
    }

    /** The sticker last added, touched or tapped; null after it is deleted. */
    public Sticker getCurrentSticker() {
        return currentSticker;
    }

    /**
     * Adds the sticker fitted inside the view and centred, and makes it current. It is fitted again
     * once a layout already asked for is done, so that a size just set on the view counts.
     */
    public void addSticker(Sticker sticker) {
        stickers.add(sticker);
        currentSticker = sticker;
        fitInView(sticker);
        post(() -> fitInView(sticker));
        if (listener != null) {
            listener.onStickerAdded(sticker);
        }
    }

    private void fitInView(Sticker sticker) {
        float scale = Math.min((float) getWidth() / sticker.getWidth(), (float) getHeight() / sticker.getHeight());
        sticker.matrix.setScale(scale, scale);
        sticker.matrix.postTranslate((getWidth() - scale * sticker.getWidth()) / 2, (getHeight() - scale * sticker.getHeight()) / 2);
        invalidate();
    }

    /** Makes the sticker, if it is shown, current, and redraws. */
    public void y(Sticker sticker) {
        if (stickers.contains(sticker)) {
            currentSticker = sticker;
        }
        invalidate();
    }

    /** Locked, the view draws no icons or border and takes no touches. */
    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    /** The corners in the view: left-top, right-top, left-bottom, right-bottom, as x, y pairs. */
    private static float[] corners(Sticker sticker) {
        float[] points = {0, 0, sticker.getWidth(), 0, 0, sticker.getHeight(), sticker.getWidth(), sticker.getHeight()};
        sticker.matrix.mapPoints(points);
        return points;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Sticker sticker : stickers) {
            canvas.save();
            canvas.concat(sticker.matrix);
            if (sticker.flipped) {
                canvas.scale(-1, 1, sticker.getWidth() / 2f, 0);
            }
            sticker.draw(canvas);
            canvas.restore();
        }
        if (locked || currentSticker == null) {
            return;
        }
        float[] p = corners(currentSticker);
        canvas.drawLine(p[0], p[1], p[2], p[3], borderPaint);
        canvas.drawLine(p[2], p[3], p[6], p[7], borderPaint);
        canvas.drawLine(p[6], p[7], p[4], p[5], borderPaint);
        canvas.drawLine(p[4], p[5], p[0], p[1], borderPaint);
        for (BitmapStickerIcon icon : icons) {
            icon.draw(canvas, p[icon.gravity * 2], p[icon.gravity * 2 + 1]);
        }
    }

    private BitmapStickerIcon iconAt(float x, float y) {
        if (currentSticker == null) {
            return null;
        }
        float[] p = corners(currentSticker);
        for (BitmapStickerIcon icon : icons) {
            if (Math.hypot(x - p[icon.gravity * 2], y - p[icon.gravity * 2 + 1]) <= icon.radius()) {
                return icon;
            }
        }
        return null;
    }

    /** The topmost sticker under the point, or null. */
    private Sticker stickerAt(float x, float y) {
        Matrix inverse = new Matrix();
        for (int i = stickers.size() - 1; i >= 0; i--) {
            Sticker sticker = stickers.get(i);
            float[] point = {x, y};
            sticker.matrix.invert(inverse);
            inverse.mapPoints(point);
            if (point[0] >= 0 && point[1] >= 0 && point[0] <= sticker.getWidth() && point[1] <= sticker.getHeight()) {
                return sticker;
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            moved = false;
            touchedIcon = iconAt(downX, downY);
            touchedSticker = touchedIcon != null ? currentSticker : stickerAt(downX, downY);
            if (touchedSticker == null) {
                return super.onTouchEvent(event);
            }
            currentSticker = touchedSticker;
            downMatrix.set(touchedSticker.matrix);
            if (touchedIcon == null && listener != null) {
                listener.onStickerTouchedDown(touchedSticker);
            }
            invalidate();
            return true;
        }
        if (touchedSticker == null) {
            return super.onTouchEvent(event);
        }
        moved |= Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (touchedIcon != null) {
                    touchedIcon.iconEvent.onActionMove(this, event);
                } else if (moved) {
                    touchedSticker.matrix.set(downMatrix);
                    touchedSticker.matrix.postTranslate(event.getX() - downX, event.getY() - downY);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (touchedIcon != null) {
                    touchedIcon.iconEvent.onActionUp(this, event);
                } else if (listener != null) {
                    if (moved) {
                        listener.onStickerDragFinished(touchedSticker);
                    } else {
                        listener.onStickerClicked(touchedSticker);
                    }
                }
                touchedSticker = null;
                break;
            case MotionEvent.ACTION_CANCEL:
                touchedSticker = null;
                break;
        }
        return true;
    }

    void removeCurrentSticker() {
        Sticker removed = currentSticker;
        stickers.remove(removed);
        currentSticker = null;
        invalidate();
        if (listener != null) {
            listener.onStickerDeleted(removed);
        }
    }

    /** Scales and turns the current sticker about its centre, as the finger went from down to now. */
    void zoomAndRotateCurrentSticker(MotionEvent event) {
        float[] centre = {currentSticker.getWidth() / 2f, currentSticker.getHeight() / 2f};
        downMatrix.mapPoints(centre);
        float startDistance = (float) Math.hypot(downX - centre[0], downY - centre[1]);
        if (startDistance == 0) {
            return;
        }
        float scale = (float) Math.hypot(event.getX() - centre[0], event.getY() - centre[1]) / startDistance;
        double turn = Math.atan2(event.getY() - centre[1], event.getX() - centre[0])
                - Math.atan2(downY - centre[1], downX - centre[0]);
        currentSticker.matrix.set(downMatrix);
        currentSticker.matrix.postScale(scale, scale, centre[0], centre[1]);
        currentSticker.matrix.postRotate((float) Math.toDegrees(turn), centre[0], centre[1]);
        invalidate();
    }

    void zoomFinished() {
        if (listener != null) {
            listener.onStickerZoomFinished(currentSticker);
        }
    }

    void flipCurrentSticker() {
        currentSticker.flipped = !currentSticker.flipped;
        invalidate();
        if (listener != null) {
            listener.onStickerFlipped(currentSticker);
        }
    }
}
