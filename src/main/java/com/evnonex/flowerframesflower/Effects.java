/*
 * Applies colour effects to bitmaps. Every effect except blur passes a per-pixel rule to apply.
 * apply reads all the pixels into an int array, rewrites each one in place with the rule, and
 * builds a new ARGB_8888 bitmap from the array, so the source is only read. Blur needs each
 * pixel's neighbours, so it writes into a second array instead. Every rule works out its channels
 * as floats and ends in argb, which keeps the pixel's alpha and clamps red, green and blue to
 * 0–255.
 */
package com.evnonex.flowerframesflower;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * The photo effects. Each returns a new bitmap of the same size, computed pixel by pixel from the
 * given one, which stays as it is.
 */
public class Effects {

    private interface PixelRule {
        int apply(int color);
    }

    /**
     * Sets all three channels to the pixel's luminance. For (60, 140, 200) that is 122.92,
     * truncated to 122, which gives 0xFF7A7A7A.
     */
    public static Bitmap doGreyscale(Bitmap src) {
        return apply(src, c -> {
            float grey = luminance(c);
            return argb(c, grey, grey, grey);
        });
    }

    public static Bitmap doinvert(Bitmap src) {
        return apply(src, c -> argb(c, 255 - Color.red(c), 255 - Color.green(c), 255 - Color.blue(c)));
    }

    /** Turns the hue by 120 degrees: red becomes green, green blue and blue red. */
    public static Bitmap dohuefilter(Bitmap src) {
        return apply(src, c -> argb(c, Color.blue(c), Color.red(c), Color.green(c)));
    }

    /**
     * Adds 50 to each channel and argb clamps the result at 255, so white stays white and black
     * becomes 0xFF323232.
     */
    public static Bitmap dobrihtness(Bitmap src) {
        return apply(src, c -> argb(c, Color.red(c) + 50, Color.green(c) + 50, Color.blue(c) + 50));
    }

    /** Spreads each channel half as far again from the middle grey. */
    public static Bitmap docontrast(Bitmap src) {
        // Values under about 43 or over about 213 leave the range and are clamped: black gives 128
        // − 192 = −64, which becomes 0.
        return apply(src, c -> argb(c, 128 + 1.5f * (Color.red(c) - 128),
                128 + 1.5f * (Color.green(c) - 128), 128 + 1.5f * (Color.blue(c) - 128)));
    }

    /** Mixes each pixel half and half with its brightness in the colour at that hue angle. */
    public static Bitmap dotint(Bitmap src, int degree) {
        // This is the full-saturation, full-value colour at that hue, so 60 gives yellow (255,
        // 255, 0).
        final int tint = Color.HSVToColor(new float[] { degree, 1, 1 });
        return apply(src, c -> {
            // Luminance is scaled to 0–1, so white keeps almost the whole tint and black keeps
            // none, which leaves black black.
            float shade = luminance(c) / 255;
            return argb(c, (Color.red(c) + shade * Color.red(tint)) / 2,
                    (Color.green(c) + shade * Color.green(tint)) / 2,
                    (Color.blue(c) + shade * Color.blue(tint)) / 2);
        });
    }

    /** Each pixel becomes the mean of the square of the given radius around it. */
    public static Bitmap doblurimage(Bitmap src, int radius) {
        int width = src.getWidth(), height = src.getHeight();
        int[] pixels = pixels(src), blurred = new int[pixels.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int red = 0, green = 0, blue = 0, count = 0;
                // The window is clipped at the edges, so border pixels average fewer neighbours.
                // count is at least 1 whenever radius is not negative, because the pixel itself is
                // always inside the window.
                for (int j = Math.max(0, y - radius); j <= Math.min(height - 1, y + radius); j++) {
                    for (int i = Math.max(0, x - radius); i <= Math.min(width - 1, x + radius); i++) {
                        int c = pixels[j * width + i];
                        red += Color.red(c);
                        green += Color.green(c);
                        blue += Color.blue(c);
                        count++;
                    }
                }
                // Alpha comes from the centre pixel alone, while the colour sums count every
                // neighbour fully, whatever its alpha. Integer division truncates, so (0 + 255) /
                // 2 gives 127.
                blurred[y * width + x] = argb(pixels[y * width + x], red / count, green / count,
                        blue / count);
            }
        }
        return bitmap(blurred, width, height);
    }

    /** Spreads each channel half as far again from the pixel's brightness. */
    public static Bitmap dosaturation(Bitmap src) {
        return apply(src, c -> {
            float grey = luminance(c);
            return argb(c, grey + 1.5f * (Color.red(c) - grey), grey + 1.5f * (Color.green(c) - grey),
                    grey + 1.5f * (Color.blue(c) - grey));
        });
    }

    /** Cuts each channel down to a multiple of the given step. */
    public static Bitmap docolordepth(Bitmap src, int step) {
        // Integer division floors each channel, so with step 60 the value 140 becomes 120 and 255
        // becomes 240. A step of 0 throws ArithmeticException.
        return apply(src, c -> argb(c, Color.red(c) / step * step, Color.green(c) / step * step,
                Color.blue(c) / step * step));
    }

    private static Bitmap apply(Bitmap src, PixelRule rule) {
        int[] pixels = pixels(src);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = rule.apply(pixels[i]);
        }
        return bitmap(pixels, src.getWidth(), src.getHeight());
    }

    private static int[] pixels(Bitmap src) {
        // The array holds the rows from top to bottom, width entries each, so pixel (x, y) sits at
        // y * width + x, which is what the blur expects.
        int[] pixels = new int[src.getWidth() * src.getHeight()];
        src.getPixels(pixels, 0, src.getWidth(), 0, 0, src.getWidth(), src.getHeight());
        return pixels;
    }

    private static Bitmap bitmap(int[] pixels, int width, int height) {
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * The weights add up to 1, so a grey pixel maps to its own value.
     */
    private static float luminance(int color) {
        return 0.299f * Color.red(color) + 0.587f * Color.green(color) + 0.114f * Color.blue(color);
    }

    /** The colour with the alpha of the given one and the channels clamped to 0–255. */
    private static int argb(int color, float red, float green, float blue) {
        return Color.argb(Color.alpha(color), clamp(red), clamp(green), clamp(blue));
    }

    /**
     * The cast truncates, and the clamped value is never negative, so this rounds down: 122.92
     * becomes 122.
     */
    private static int clamp(float value) {
        return (int) Math.max(0, Math.min(255, value));
    }
}
