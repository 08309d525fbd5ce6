/*
 * Runs every effect on one three-pixel row and checks the exact ARGB results, then checks that the
 * source row is unchanged.
 */
package com.evnonex.flowerframesflower;

import static org.junit.Assert.assertArrayEquals;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EffectsTest {

    /** Black, half-transparent white, and a colour: the source row of every case below. */
    static final int[] ROW = { 0xFF000000, 0x80FFFFFF, 0xFF3C8CC8 };

    /**
     * Reads only the first row, which is all these bitmaps have.
     */
    static int[] row(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth()];
        bitmap.getPixels(pixels, 0, pixels.length, 0, 0, pixels.length, 1);
        return pixels;
    }

    @Test
    public void eachEffectComputesItsRuleOnEveryPixelAndLeavesTheSource() {
        Bitmap src = Bitmap.createBitmap(3, 1, Bitmap.Config.ARGB_8888);
        src.setPixels(ROW, 0, 3, 0, 0, 3, 1);

        // Black and white are their own grey, and the alpha 0x80 is kept. (60, 140, 200) has
        // luminance 122.92, which truncates to 0x7A.
        assertArrayEquals(new int[] { 0xFF000000, 0x80FFFFFF, 0xFF7A7A7A }, row(Effects.doGreyscale(src)));
        assertArrayEquals(new int[] { 0xFFFFFFFF, 0x80000000, 0xFFC37337 }, row(Effects.doinvert(src)));
        assertArrayEquals(new int[] { 0xFF000000, 0x80FFFFFF, 0xFFC83C8C }, row(Effects.dohuefilter(src)));
        assertArrayEquals(new int[] { 0xFF323232, 0x80FFFFFF, 0xFF6EBEFA }, row(Effects.dobrihtness(src)));
        // Black would become −64 and white 318.5, so both are clamped. 60 becomes 128 + 1.5 ×
        // (−68) = 26, which is 0x1A.
        assertArrayEquals(new int[] { 0xFF000000, 0x80FFFFFF, 0xFF1A92EC }, row(Effects.docontrast(src)));
        // 60 degrees is yellow: white keeps its red and green and halves its blue.
        assertArrayEquals(new int[] { 0xFF000000, 0x80FFFF7F, 0xFF5B8364 }, row(Effects.dotint(src, 60)));
        // A radius of 1 averages each pixel with its neighbours on the row.
        assertArrayEquals(new int[] { 0xFF7F7F7F, 0x80698397, 0xFF9DC5E3 }, row(Effects.doblurimage(src, 1)));
        // The colour's luminance is 122.92, so red becomes 122.92 + 1.5 × (60 − 122.92) = 28.54,
        // truncated to 0x1C.
        assertArrayEquals(new int[] { 0xFF000000, 0x80FFFFFF, 0xFF1C94EE }, row(Effects.dosaturation(src)));
        // Each channel falls to a multiple of 60: 255 to 240, 140 to 120 and 200 to 180.
        assertArrayEquals(new int[] { 0xFF000000, 0x80F0F0F0, 0xFF3C78B4 }, row(Effects.docolordepth(src, 60)));
        assertArrayEquals(ROW, row(src));
    }
}
