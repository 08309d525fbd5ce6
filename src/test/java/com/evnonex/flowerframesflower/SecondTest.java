/*
 * Robolectric tests of the editor activity second, opened on JPEGs written into the pictures
 * folder. They cover how a photo is scaled and turned on opening, files that cannot be read, the
 * frame and effect galleries, sharing, and clearing the folder on back. The helpers are also used
 * by the other test classes. MediaStoreOfOne plays the media provider in the back test.
 */
package com.evnonex.flowerframesflower;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup.MarginLayoutParams;

import com.photo.sharekit.Photoshare;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class SecondTest {

    /** The folder that the launcher copies the picked photo into, and that back clears. */
    static File pictures() {
        File folder = new File(Environment.getExternalStorageDirectory(),
                "Beautiful Flower Frames/Beautiful Flower Frames Pictures");
        folder.mkdirs();
        return folder;
    }

    /** A JPEG of the given size in pictures(), blue with a red left half, with that EXIF orientation. */
    static File photo(String name, int width, int height, int orientation) throws IOException {
        // Blue with a red left half, so a pixel near x = 10 is red and one near the right edge is
        // blue.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        for (int x = 0; x < width / 2; x++) {
            for (int y = 0; y < height; y++) {
                bitmap.setPixel(x, y, 0xFFCC3333);
            }
        }
        File file = new File(pictures(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // The orientation tag is added to the finished JPEG, which saveAttributes rewrites in
        // place.
        ExifInterface exif = new ExifInterface(file.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
        exif.saveAttributes();
        return file;
    }

    static second open(File photo) {
        // setup runs create, start and resume, so the returned editor has already loaded the photo
        // or given up on it.
        return Robolectric.buildActivity(second.class,
                new Intent().putExtra("imagepath", photo.getPath())).setup().get();
    }

    static SandboxView shown(second editor) {
        // Fails unless the photo container holds exactly one child, and that child must be a
        // SandboxView.
        assertEquals(1, editor.photo.getChildCount());
        return (SandboxView) editor.photo.getChildAt(0);
    }

    @Test
    public void opensAPhotoFittedInto500TurnedByItsExif() throws IOException {
        Bitmap landscape = shown(open(photo("wide.jpg", 2000, 1000, ExifInterface.ORIENTATION_NORMAL))).bitmap;
        // 2000 by 1000 is fitted to 500 on its longer side and keeps its 2:1 shape, giving 500 by
        // 250.
        assertEquals(500, landscape.getWidth());
        assertEquals(250, landscape.getHeight());
        Bitmap turned = shown(open(photo("turned.jpg", 800, 600, ExifInterface.ORIENTATION_ROTATE_90))).bitmap;
        // 800 by 600 turned a quarter becomes 600 by 800, and fitting its longer side to 500 gives
        // 375 by 500.
        assertEquals(375, turned.getWidth());
        assertEquals(500, turned.getHeight());
    }

    @Test
    public void closesOnAFileThatIsMissingOrNotAnImage() throws IOException {
        // A device's decoder gives no bitmap for data that is not an image.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        File text = new File(pictures(), "notes.jpg");
        try (FileOutputStream out = new FileOutputStream(text)) {
            out.write("not an image".getBytes());
        }
        // A file that is not an image and a file that does not exist must both give the same toast
        // and close the editor.
        for (File file : new File[] { text, new File(pictures(), "missing.jpg") }) {
            second editor = open(file);
            assertEquals("Image format not supported", ShadowToast.getTextOfLatestToast());
            assertTrue(editor.isFinishing());
        }
    }

    @Test
    public void aFrameThumbnailLaysItsFrameOverThePhoto() throws IOException {
        second editor = open(photo("photo.jpg", 500, 375, ExifInterface.ORIENTATION_NORMAL));
        editor.frames.performClick();
        assertEquals(View.VISIBLE, editor.frame.getVisibility());
        assertEquals(15, editor.frame.getAdapter().getCount());
        // Like the effect gallery, the frame gallery is shifted left by half the screen.
        assertEquals(-editor.width / 2, ((MarginLayoutParams) editor.frame.getLayoutParams()).leftMargin);
        // Position 4 is the fifth thumbnail, so it puts R.drawable.frame5 on frame1 and hides the
        // gallery.
        editor.frame.performItemClick(null, 4, 4);
        assertEquals(R.drawable.frame5, shadowOf(editor.frame1.getBackground()).getCreatedFromResId());
        assertEquals(View.GONE, editor.frame.getVisibility());
    }

    @Test
    public void effectsAreComputedFromTheOpenedPhoto() throws IOException {
        second editor = open(photo("photo.jpg", 500, 375, ExifInterface.ORIENTATION_NORMAL));
        // resizeimage is static and read from the class; it holds the photo as opened, before any
        // effect.
        Bitmap opened = second.resizeimage;
        // One pixel is sampled from the red half and one from the blue half.
        int red = opened.getPixel(10, 10), blue = opened.getPixel(490, 10);
        editor.fxbut.performClick();
        assertEquals(View.VISIBLE, editor.effects.getVisibility());
        // Position 1 is greyscale, 2 is invert and 0 is the unaltered photo.
        editor.effects.performItemClick(null, 1, 1);
        Bitmap grey = shown(editor).bitmap;
        assertNotSame(opened, grey);
        int pixel = grey.getPixel(10, 10);
        assertEquals(Color.red(pixel), Color.green(pixel));
        assertEquals(Color.green(pixel), Color.blue(pixel));
        assertEquals(View.GONE, editor.effects.getVisibility());
        // Invert starts again from the opened photo, not from the grey one.
        editor.effects.performItemClick(null, 2, 2);
        // Only the colour bits are compared. Inverting the opened blue pixel must give its exact
        // complement, which starting from the grey image would not.
        assertEquals(0xFFFFFF - (blue & 0xFFFFFF), shown(editor).bitmap.getPixel(490, 10) & 0xFFFFFF);
        // Applying the effects never alters the opened bitmap.
        assertEquals(red, opened.getPixel(10, 10));
        editor.effects.performItemClick(null, 0, 0);
        assertEquals(opened, shown(editor).bitmap);
    }

    @Test
    public void shareAsksForAFrameFirst() throws IOException {
        second editor = open(photo("photo.jpg", 500, 375, ExifInterface.ORIENTATION_NORMAL));
        editor.share.performClick();
        // Sharing before any frame is chosen shows this dialog, writes no file next to the
        // pictures folder and starts nothing.
        assertEquals("Please select A Frame",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertArrayEquals(new String[] { "Beautiful Flower Frames Pictures" },
                new File(Environment.getExternalStorageDirectory(), "Beautiful Flower Frames").list());
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void shareSavesTheFramedPhotoAndHandsItToTheShareSheet() throws IOException {
        second editor = open(photo("photo.jpg", 500, 375, ExifInterface.ORIENTATION_NORMAL));
        editor.frame.performItemClick(null, 0, 0);
        editor.share.performClick();
        Intent started = shadowOf(editor).getNextStartedActivity();
        assertEquals(Photoshare.class.getName(), started.getComponent().getClassName());
        // The saved file lies directly in Beautiful Flower Frames and has a 36-character name of
        // hex digits and hyphens. It must have the photo view's width and must be handed to the
        // media scanner.
        File saved = new File(started.getData().getPath());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Beautiful Flower Frames"),
                saved.getParentFile());
        assertTrue(saved.getName().matches("[0-9a-f-]{36}\\.jpg"));
        assertEquals(editor.ownphoto.getWidth(), BitmapFactory.decodeFile(saved.getPath()).getWidth());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getPath()));

        // Building Photoshare from the started intent checks the hand-over: it must start a
        // chooser wrapping an ACTION_SEND of image/jpeg whose stream is the saved file's URI, and
        // then finish.
        Photoshare photoshare = Robolectric.buildActivity(Photoshare.class, started).setup().get();
        Intent chooser = shadowOf(photoshare).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(started.getData(), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(photoshare.isFinishing());
    }

    /** The host's media store for the back test: it knows one path, under the id 7. */
    public static class MediaStoreOfOne extends ContentProvider {
        /**
         * The one path whose query returns a row; the test sets it after the provider is
         * registered.
         */
        String indexedPath;
        /**
         * The URI of the most recent delete call, kept for the test to inspect.
         */
        Uri deleted;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                            String sortOrder) {
            // Whatever the URI or selection text, the query returns one _ID row holding 7 when the
            // first selection argument equals indexedPath, and an empty cursor otherwise.
            // selectionArgs must have at least one entry.
            MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media._ID });
            if (selectionArgs[0].equals(indexedPath)) {
                cursor.addRow(new Object[] { 7 });
            }
            return cursor;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            // Records the URI and reports one row deleted without removing anything.
            deleted = uri;
            return 1;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void backClearsThePicturesFolderAndLeaves() throws IOException {
        File indexed = photo("indexed.jpg", 50, 50, ExifInterface.ORIENTATION_NORMAL);
        File unindexed = photo("unindexed.jpg", 50, 50, ExifInterface.ORIENTATION_NORMAL);
        // Registered under the authority media, so the editor's MediaStore calls reach this
        // provider.
        MediaStoreOfOne mediaStore = Robolectric.setupContentProvider(MediaStoreOfOne.class, "media");
        mediaStore.indexedPath = indexed.getPath();
        second editor = open(indexed);
        // With no ad served, the pop-up button stays hidden, and back leaves the editor.
        assertEquals(View.GONE, editor.requestPopup.getVisibility());

        editor.onBackPressed();

        // Back deletes every file and then the folder itself. The indexed photo is also deleted
        // from the provider through its id URI, and only the unindexed photo is passed to the
        // media scanner.
        assertFalse(indexed.exists());
        assertFalse(unindexed.exists());
        assertFalse(indexed.getParentFile().exists());
        assertEquals(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 7),
                mediaStore.deleted);
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(unindexed.getPath()));
        assertFalse(ShadowMediaScannerConnection.getSavedPaths().contains(indexed.getPath()));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void saveImageFoShareWritesAJpegIntoTheFolder() throws IOException {
        second editor = open(photo("photo.jpg", 500, 375, ExifInterface.ORIENTATION_NORMAL));
        // Saves at JPEG quality 90 into a folder of that name under external storage and returns
        // the file's path; the width of 500 shows the photo was not resized.
        String path = editor.saveImageFoShare("Shared", 90, second.resizeimage);
        File saved = new File(path);
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Shared"), saved.getParentFile());
        assertEquals(500, BitmapFactory.decodeFile(path).getWidth());
    }
}
