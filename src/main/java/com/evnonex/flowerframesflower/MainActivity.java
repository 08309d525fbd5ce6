/*
 * Starts the system image picker as soon as it is created. When the picker answers, it copies the
 * picked photo into a fixed file on external storage, starts second with that file's path in the
 * "imagepath" extra, and finishes.
 */
package com.evnonex.flowerframesflower;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The launcher: asks the system image picker for a photo, copies it into the folder that second
 * clears on back, and opens second on the copy. A cancelled pick opens nothing.
 */
public class MainActivity extends Activity {

    /**
     * Request code that ties the picker's answer to this request in onActivityResult.
     */
    static final int PICK_IMAGE = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivityForResult(new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            File folder = new File(Environment.getExternalStorageDirectory(),
                    "Beautiful Flower Frames/Beautiful Flower Frames Pictures");
            folder.mkdirs();
            // The name is always the same, so each pick overwrites the previous copy.
            File copy = new File(folder, "photo.jpg");
            // A photo that can't be read leaves no copy, not even an earlier pick's, and second then
            // reports it unsupported.
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(copy)) {
                byte[] buffer = new byte[8192];
                // read returns -1 at the end of the stream, which ends the loop.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                e.printStackTrace();
                copy.delete();
            }
            startActivity(new Intent(this, second.class).putExtra("imagepath", copy.getPath()));
        }
        // This is reached whatever the result, so a cancelled or failed pick also closes the
        // launcher.
        finish();
    }
}
