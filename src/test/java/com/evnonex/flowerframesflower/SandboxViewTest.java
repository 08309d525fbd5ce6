/*
 * Drives the editor's photo view with synthetic multi-touch events. It checks the drag, pinch and
 * twist arithmetic, and the hand-over to the other finger when the first one lifts.
 */
package com.evnonex.flowerframesflower;

import static org.junit.Assert.assertEquals;

import android.media.ExifInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class SandboxViewTest {

    /** Sends the photo area one touch event, with the fingers from firstId on at these x, y pairs. */
    static void touch(second editor, int action, int firstId, float... xy) {
        int count = xy.length / 2;
        // Pointer ids count up from firstId, so after finger 0 lifts, the remaining finger can be
        // sent alone as id 1.
        PointerProperties[] properties = new PointerProperties[count];
        PointerCoords[] coords = new PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new PointerProperties();
            properties[i].id = firstId + i;
            coords[i] = new PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // The rest is fixed: no meta or button state, precision 1, and device, edge flags, source
        // and flags all 0.
        editor.ownphoto.dispatchTouchEvent(MotionEvent.obtain(now, now, action, count, properties,
                coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void oneFingerDragsTwoFingersZoomAndTurn() throws IOException {
        second editor = SecondTest.open(SecondTest.photo("photo.jpg", 500, 375,
                ExifInterface.ORIENTATION_NORMAL));
        SandboxView view = SecondTest.shown(editor);
        // Before any touch, the view is centred in editor.photo.
        assertEquals(editor.photo.getWidth() / 2f, view.x, 0);
        assertEquals(editor.photo.getHeight() / 2f, view.y, 0);
        float x = view.x, y = view.y;

        touch(editor, MotionEvent.ACTION_DOWN, 0, 100, 100);
        touch(editor, MotionEvent.ACTION_MOVE, 0, 130, 150);
        assertEquals(x + 30, view.x, 0.01);
        assertEquals(y + 50, view.y, 0.01);

        // POINTER_DOWN with pointer index 1 packed above the action bits, so a second finger joins
        // at (230, 150).
        touch(editor, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 0,
                130, 150, 230, 150);
        // The spacing goes from 100 to 200 and the line between the fingers turns from 0° to 90°.
        // Finger 0 stays where it is, so x does not move.
        touch(editor, MotionEvent.ACTION_MOVE, 0, 130, 150, 130, 350);
        assertEquals(2, view.scale, 0.01);
        assertEquals(90, view.angle, 0.01);
        assertEquals(x + 30, view.x, 0.01);

        // Lifting the first finger leaves the photo where it is; the other finger drags on.
        touch(editor, MotionEvent.ACTION_POINTER_UP, 0, 130, 150, 130, 350);
        // The lift recorded finger 1 at (130, 350), so moving it to (140, 350) adds 10 to x and
        // nothing to y.
        touch(editor, MotionEvent.ACTION_MOVE, 1, 140, 350);
        assertEquals(x + 40, view.x, 0.01);
        assertEquals(y + 50, view.y, 0.01);
    }
}
