/*
 * Asks the media scanner to rescan one path, or the whole of external storage on older releases.
 */
package com.evnonex.flowerframesflower;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

/** Has the media scanner look at a path again, so that the gallery drops a deleted file. */
public class ScanFile {

    public void refreshGallery(Context context, String path, int apiVersion) {
        // The caller supplies the API level. On KitKat and later only the given path is scanned,
        // with no MIME types and no completion callback.
        if (apiVersion >= Build.VERSION_CODES.KITKAT) {
            MediaScannerConnection.scanFile(context, new String[] { path }, null, null);
        } else {
            // Before KitKat the scanner is asked to scan the whole of external storage.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
                    Uri.fromFile(Environment.getExternalStorageDirectory())));
        }
    }
}
