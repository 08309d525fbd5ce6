/*
 * Runs the launcher and the editor end to end inside Robolectric and prints the outcome instead of
 * asserting anything.
 */
package com.evnonex.flowerframesflower;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

/**
 * The README's start command, not a test: it plays the host's part. It starts the launcher,
 * answers the image picker with the photo named by -Dphoto (or a small one that it makes), opens
 * the editor that the launcher asks for, and prints what the editor shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws IOException {
        // A device's decoder gives no bitmap for data that is not an image.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        // The photo comes from the photo system property; without it, a 640 by 480 JPEG is made in
        // the pictures folder.
        String path = System.getProperty("photo");
        File photo = path != null ? new File(path)
                : SecondTest.photo("start.jpg", 640, 480, ExifInterface.ORIENTATION_NORMAL);
        // setupActivity runs onCreate, which starts the picker, so the next started activity is
        // the picker's intent to answer.
        MainActivity launcher = Robolectric.setupActivity(MainActivity.class);
        shadowOf(launcher).receiveResult(shadowOf(launcher).getNextStartedActivity(),
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The launcher has copied the photo and asked for the editor with the copy's path in
        // imagepath, so the copy, not the given file, is what gets printed.
        Intent opened = shadowOf(launcher).getNextStartedActivity();
        second editor = Robolectric.buildActivity(second.class, opened).setup().get();
        // A finishing editor has rejected the file, and its toast says why.
        if (editor.isFinishing()) {
            System.out.println("The editor closed: " + ShadowToast.getTextOfLatestToast());
        } else {
            Bitmap shown = editor.sandview.bitmap;
            System.out.println("The editor shows " + opened.getStringExtra("imagepath") + " as a "
                    + shown.getWidth() + "x" + shown.getHeight() + " bitmap");
        }
    }
}
