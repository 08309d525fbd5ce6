/*
 * Draws one bitmap at a position, scale and angle that touch gestures change. Each touch event
 * changes them relative to the fingers of the previous event, kept in the last fields, and then
 * asks for a redraw.
 */
package com.evnonex.flowerframesflower;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a bitmap, centred until it is first touched: one finger drags it, two fingers pinch to
 * zoom it and twist to turn it.
 */
public class SandboxView extends View {

    final Bitmap bitmap;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /** Set once the photo's place is the user's: after that it is no longer centred. */
    public boolean istouched = false;
    /** The photo's centre, its scale and its turn in degrees. */
    float x, y, scale = 1, angle;
    private float lastX, lastY, lastSpacing, lastAngle;

    public SandboxView(Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Until the first touch, every size change recentres the photo; after it, the user's
        // position survives layout changes.
        if (!istouched) {
            x = w / 2f;
            y = h / 2f;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // The canvas is translated, then rotated, then scaled, and the bitmap is drawn centred on
        // the origin, so turning and zooming pivot on the photo's centre at (x, y).
        canvas.translate(x, y);
        canvas.rotate(angle);
        canvas.scale(scale, scale);
        canvas.drawBitmap(bitmap, -bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f, paint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        istouched = true;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            x += event.getX(0) - lastX;
            y += event.getY(0) - lastY;
            if (event.getPointerCount() > 1) {
                // Both changes are relative to the last event. Fingers 100 apart that move to 200
                // apart double the scale, and the angle adds the change in the direction of the
                // line between them. Only the first two fingers count.
                scale *= spacing(event) / lastSpacing;
                angle += angle(event) - lastAngle;
            }
        }
        // When the first finger lifts, the other one becomes the first, so it is the one to follow.
        int first = action == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
        lastX = event.getX(first);
        lastY = event.getY(first);
        if (event.getPointerCount() > 1) {
            lastSpacing = spacing(event);
            lastAngle = angle(event);
        }
        invalidate();
        // Returning true for every event keeps the rest of the gesture coming to this view.
        return true;
    }

    private static float spacing(MotionEvent event) {
        return (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
    }

    /**
     * atan2 works in screen coordinates, where y grows downward, so a positive angle is clockwise,
     * the same sense as Canvas.rotate.
     */
    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0),
                event.getX(1) - event.getX(0)));
    }
}
