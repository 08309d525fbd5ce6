/*
 * Drives MainActivity under Robolectric through the three ways a pick can end, each on a fresh
 * launch: the activity asks the media store for a photo once set up, the test answers with
 * receiveResult, then checks what is started next. SecondTest supplies the file, the pictures
 * folder and the editor's shown image.
 */
package com.evnonex.flowerframesflower;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void thePickedPhotoIsCopiedAndOpenedInTheEditor() throws IOException {
        File picked = SecondTest.photo("picked.jpg", 800, 600, ExifInterface.ORIENTATION_NORMAL);
        MainActivity launcher = Robolectric.setupActivity(MainActivity.class);
        // The pick request is already queued once setupActivity returns.
        Intent picker = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picker.getData());

        shadowOf(launcher).receiveResult(picker, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picked)));

        Intent editor = shadowOf(launcher).getNextStartedActivity();
        // The editor is handed a file path in the imagepath extra, not the picked URI.
        File copy = new File(editor.getStringExtra("imagepath"));
        assertEquals(SecondTest.pictures(), copy.getParentFile());
        // Equal bytes: the copy is a plain byte copy, with no re-encoding.
        assertArrayEquals(Files.readAllBytes(picked.toPath()), Files.readAllBytes(copy.toPath()));
        second opened = Robolectric.buildActivity(second.class, editor).setup().get();
        // An 800-wide photo shows 500 wide, so the editor loads it scaled down.
        assertEquals(500, SecondTest.shown(opened).bitmap.getWidth());
        assertTrue(launcher.isFinishing());

        // A pick that can't be read leaves no copy behind, not even the earlier one.
        MainActivity unreadable = Robolectric.setupActivity(MainActivity.class);
        shadowOf(unreadable).receiveResult(shadowOf(unreadable).getNextStartedActivity(),
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(picked + ".gone"))));
        // An unreadable pick still opens the editor, so a next activity must exist; its path just
        // names no file.
        assertFalse(new File(shadowOf(unreadable).getNextStartedActivity().getStringExtra("imagepath")).exists());

        MainActivity cancelled = Robolectric.setupActivity(MainActivity.class);
        shadowOf(cancelled).receiveResult(shadowOf(cancelled).getNextStartedActivity(),
                Activity.RESULT_CANCELED, null);
        // A cancelled pick starts nothing, and the launcher still closes.
        assertNull(shadowOf(cancelled).getNextStartedActivity());
        assertTrue(cancelled.isFinishing());
    }
}
