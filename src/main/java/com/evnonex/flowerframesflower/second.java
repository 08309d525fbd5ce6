/*
 * Shows a photo, passed in by file path, under a choice of flower frames and colour effects, then
 * saves the framed view as a JPEG and hands it on for sharing. onCreate reads the path from the
 * intent and takes the EXIF rotation. It then fits the image into a 500 by 500 box and decodes a
 * subsampled, scaled and rotated bitmap into resizeimage, which a SandboxView inside the photo
 * container draws. The frame gallery sets a drawable as frame1's background. The effects gallery
 * runs a filter on resizeimage into ImageEffect_one and swaps in a new SandboxView. Share captures
 * the ownphoto view's drawing cache, writes it with SaveImage, then frees the capture through
 * releaseSnapshot. Separately, refreshAd loads a native ad whose icon appears on a pulsing button;
 * tapping it opens an overlay, and while IsNativeAdVisible is true the editing handlers do
 * nothing.
 */
package com.evnonex.flowerframesflower;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAdView;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.photo.sharekit.Photoshare;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class second extends Activity {

    /**
     * Static, so these bitmaps are shared by every instance of the activity and outlive it;
     * resizeimage is the decoded, downsized photo that every effect starts from, and original is
     * set to the same bitmap by getResizedOriginalBitmap.
     */
    static Bitmap resizeimage, original, image, sample;
    /**
     * Bitmap of the last effect applied. onCreate starts it as a copy of resizeimage, and each
     * effect case except the original recycles it and replaces it.
     */
    public static Bitmap ImageEffect_one;
    /**
     * EXIF rotation in degrees (0, 90, 180 or 270) from getImageOrientation;
     * getResizedOriginalBitmap reads it for postRotate, so it must be set before that call.
     */
    public static float Orientation;
    private String tempimagepath = null;
    Bitmap frame1shot_save;
    String fieName1;
    /**
     * Code for the effect last picked in the effects gallery, set in the item-click switch below.
     */
    public static int currenteffect;
    File savedFile;
    Bitmap finalimagepath = null;
    String DefaultFolderName = "Beautiful Flower Frames";
    Uri uri;
    float maxResolution = 0;
    Boolean tap = false;
    Animation animation;
    private boolean isClicked = false;

    private int currentApiVersion;

    private InterstitialAd interstitialBackPress;
    /**
     * Target width in pixels, from getAspectRatio; the sample-size loop and the scale matrix in
     * getResizedOriginalBitmap both read it.
     */
    int imagwidth;
    /**
     * Target height paired with imagwidth; getAspectRatio sets it through this.imageheight because
     * that method has a local of the same name.
     */
    int imageheight;
    /**
     * Path of the photo to frame, read from the intent extra "imagepath" in onCreate; both the
     * bounds decode and the full decode open this file.
     */
    static public String ImagePath;
    Gallery frame;
    RelativeLayout rel;
    FrameLayout ownphoto, frame1, photo;
    Gallery effects;
    FrameLayout frameLayout;
    float degree = 45;
    Display display;
    List<RowItem> rowItems;
    LinearLayout requestPopup;
    SandboxView sandview;
    View ownPhotoView;
    /**
     * Frame thumbnails for the frame gallery; the index of each entry is the gallery position that
     * the item-click handler maps to frame1 through frame15.
     */
    Integer[] pics = { R.drawable.low1, R.drawable.low2, R.drawable.low3,
            R.drawable.low4, R.drawable.low5, R.drawable.low6, R.drawable.low7,
            R.drawable.low8, R.drawable.low9, R.drawable.low10,
            R.drawable.low11, R.drawable.low12, R.drawable.low13,
            R.drawable.low14, R.drawable.low15 };
    Button frames, fxbut, share;
    Boolean code = false;
    int height;
    /**
     * Frame drawable currently set as frame1's background; null means no frame has been picked
     * yet, and share then shows a dialog instead of saving.
     */
    Drawable frameDrawable;
    /**
     * Copy of sandview.istouched, set when a frame is picked.
     */
    boolean savedone = false;
    int width;
    ImageView popUpImageView;
    final Context context = this;
    /**
     * Full path of the JPEG written by SaveImage; null after a failed write, and share only starts
     * Photoshare when it is non-null.
     */
    String shareImageFileName;
    /**
     * Last app-install ad loaded by refreshAd; isNativeInstall says whether this or contentAd is
     * the one to show.
     */
    private NativeAppInstallAd appInstallAd;
        /**
         * Last content ad loaded by refreshAd, shown when isNativeInstall is false.
         */
        private NativeContentAd contentAd;
        /**
         * AdMob native ad unit ID.
         */
        private static final String ADMOB_AD_UNIT_ID = "YOUR_ADMOB_NATIVE_AD_UNIT_ID";
        /**
         * AdMob application ID.
         */
        private static final String ADMOB_APP_ID = "YOUR_ADMOB_APP_ID";

        LinearLayout layoutContainer;
        /**
         * Set by whichever refreshAd load callback ran last: true for an app-install ad, false for
         * a content ad.
         */
        private boolean isNativeInstall;
        /**
         * True while the native ad overlay is open. The frame, effect and share handlers return
         * early while it is set, and frame1's touch listener consumes touches. The close buttons
         * and onBackPressed clear it.
         */
        private boolean IsNativeAdVisible = false;

        AdRequest adRequest;
        AdRequest adRequest1;

    /**
     * A result for request code 30 frees the captured snapshot and drawing cache. Other request
     * codes are ignored apart from the superclass call.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 30) {

            releaseSnapshot();

        }
    }

        /**
         * Deletes depth first, because File.delete cannot remove a directory that still has
         * entries. Each child is removed from disk, or from the media store, before its parent,
         * and the directory itself is deleted last.
         */
        private void DeleteRecursive(File fileOrDirectory) {
            if (fileOrDirectory.isDirectory()) {
                for (File childFile : fileOrDirectory.listFiles()) {
                    DeleteRecursive(childFile);
                    // After the child is deleted, its path is also looked up in the media store so
                    // the gallery stops listing it.
                    deleteFromGallery(childFile.getPath());
                }
            }
            fileOrDirectory.delete();
        }

        /**
         * Removes an image from the media store, or deletes the file and
         * refreshes the gallery when it is not indexed.
         *
         * @param imagePath
         *            file path
         */
        private void deleteFromGallery(String imagePath) {
            {
                // Only the row id is needed, to build the content URI for the delete.
                String[] projection = { MediaStore.Images.Media._ID };

                String[] selectionArgs = { imagePath };

                Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                ContentResolver cr = getContentResolver();

                // The path is bound to the "?" placeholder as a selection argument, so characters
                // in it are not read as part of the query.
                Cursor cur = cr.query(uri, projection, MediaStore.Images.Media.DATA + " = ?",
                        selectionArgs, null);

                // moveToFirst is false when no row has this DATA path. Only the first matching row
                // is deleted.
                if (cur.moveToFirst()) {

                    long _id = cur.getLong(cur.getColumnIndexOrThrow(MediaStore.Images.Media._ID));

                    // Deleting through the content resolver removes the media store row for this
                    // image id.
                    cr.delete(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            _id), null, null);

                } else {

                    // Not indexed, so the file is deleted directly and ScanFile is asked to
                    // refresh the gallery for the path.
                    File file = new File(imagePath);
                    file.delete();
                    new ScanFile().refreshGallery(second.this, imagePath, currentApiVersion);

                }

                // The cursor is closed on both branches.
                cur.close();
            }
        }


    /**
     * Fits the image into a 500 by 500 box while keeping its aspect ratio. With inJustDecodeBounds
     * only the header is read and no pixels are allocated. Example: 4000x3000 gives aspect 1.333,
     * so width stays 500 and height becomes 500 / 1.333 = 375. 3000x4000 gives aspect 0.75, so
     * height stays 500 and width becomes 375. A square image has aspect exactly 1, takes the else
     * branch and stays 500x500.
     */
    private void getAspectRatio() {

        BitmapFactory.Options option = new BitmapFactory.Options();
        option.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(ImagePath, option);

        int imagewidth = option.outWidth;
        int imageheight = option.outHeight;

        // The float cast keeps the fraction; integer division would turn 4000/3000 into 1.
        float imgAspect = (float) imagewidth / imageheight;
        float imgwidth = 500;
        float imgheight = 500;
        if (imgAspect > 1) {
            imgheight = imgwidth / imgAspect;
        } else {
            imgwidth = imgAspect * imgheight;
        }

        // The float results are truncated to whole pixels.
        imagwidth = (int) imgwidth;
        this.imageheight = (int) imgheight;

    }

    /**
     * Turns the EXIF orientation tag into a rotation in degrees for postRotate. Only the four tags
     * handled below give a value. Any other tag, such as the mirrored ones, and a tag that is
     * missing (read as ORIENTATION_NORMAL) all give 0. An IOException is printed and also gives 0.
     */
    private float getImageOrientation(String path) {
        float orientation = 0;
        ExifInterface exif;
        try {
            exif = new ExifInterface(ImagePath);
            int orient = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orient) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    orientation = 270;
                    break;
                case ExifInterface.ORIENTATION_NORMAL:
                    orientation = 0;

                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    orientation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    orientation = 90;
                    break;
                default:
                    break;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return orientation;
    }

    /**
     * Decodes ImagePath subsampled close to imagwidth, then scales and rotates it into the static
     * original. It needs getAspectRatio and Orientation set first. A missing or unreadable file
     * returns null, which onCreate treats as unsupported.
     */
    private Bitmap getResizedOriginalBitmap() {
        try {
            int scale = 1;
            BitmapFactory.Options option = new BitmapFactory.Options();
            option.inJustDecodeBounds = true;
            // First pass: bounds only, so the sample size can be picked before any pixels are
            // decoded.
            FileInputStream in = new FileInputStream(ImagePath);
            BitmapFactory.decodeStream(
                    in, null,
                    option);
            in.close();

            int imageWidth = option.outWidth;
            int imageHeight = option.outHeight;
            // The first pass only read the bounds. Each halving doubles scale, so scale stays a
            // power of two as inSampleSize expects, and it stops once half the width no
            // longer exceeds imagwidth. Example: outWidth 4000 and imagwidth 500 go 4000 → 2000 →
            // 1000, giving scale 4.
            while ((imageWidth / 2) > imagwidth) {
                imageWidth = imageWidth / 2;
                imageHeight = imageHeight / 2;
                scale = scale * 2;
            }

            // Second pass decodes real pixels at 1/scale size. inScaled false stops density
            // scaling, so the size depends only on inSampleSize, and ARGB_8888 asks for full
            // colour.
            option.inJustDecodeBounds = false;
            option.inDither = false;
            option.inSampleSize = scale;
            option.inScaled = false;
            option.inPreferredConfig = Bitmap.Config.ARGB_8888;
            in = new FileInputStream(ImagePath);
            // If the decoder cannot read the file this gives null, and bitmap.getWidth() then
            // throws a NullPointerException. That is not an IOException, so it reaches onCreate's
            // catch (Exception) and shows "Image format not supported".
            Bitmap bitmap = BitmapFactory.decodeStream(
                    in, null,
                    option);
            in.close();
            Matrix matrix = new Matrix();
            // Scales the subsampled bitmap to exactly imagwidth by imageheight, then rotates it.
            // Example: 4000x3000 with scale 4 is tracked as 1000x750. The factors 500/1000 and
            // 375/750 are both 0.5, giving 500x375, and a 90 degree Orientation then makes it
            // 375x500. The last argument true turns on filtering for the scale.
            matrix.postScale((float) imagwidth / imageWidth,
                    (float) imageheight / imageHeight);
            matrix.postRotate(Orientation);
            original = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix, true);
            return original;
        } catch (IOException e) {
            return null;
        }

    }

    /**
     * Builds the screen and prepares ads, then loads the photo; every image failure shows a toast
     * and finishes. The photo loads in a fixed order: EXIF orientation first, then the target
     * size, then the decode, because the decode reads both. Once the decode succeeds, it makes the
     * effect copy, shows the photo in a SandboxView and attaches the frame, effect, ad-popup and
     * share listeners.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        currentApiVersion = Build.VERSION.SDK_INT;
        setContentView(R.layout.framehome);

        display = getWindowManager().getDefaultDisplay();

            height = display.getHeight();
            width = display.getWidth();

            // Initialises the ads SDK with the app id before the interstitial and native loads
            // below.
            MobileAds.initialize(this, ADMOB_APP_ID);
        requestPopup = (LinearLayout) findViewById(R.id.popupButton);
        frameLayout = (FrameLayout) findViewById(R.id.popup_adplaceholder1);
        layoutContainer = (LinearLayout) findViewById(R.id.layoutContainer1);
        // The scale animation set up here pulses the ad button while an ad is waiting. Its repeat
        // count is set to INFINITE just below, and the popup click handler stops it.
        animation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.scale);
        popUpImageView = (ImageView) findViewById(R.id.popUpImageView);
        // The ad placeholder is half the screen width and the full screen height; both ad views
        // are later added into it.
        frameLayout.setLayoutParams(new LinearLayout.LayoutParams(width/2,height));
        // hide the ad pop up
        layoutContainer.setVisibility(View.INVISIBLE);
        animation.setRepeatCount(Animation.INFINITE);

        // Starts an asynchronous native ad load. Its callbacks fill popUpImageView, which is why
        // that view must already be found above.
        refreshAd();
        share=(Button)findViewById(R.id.share);
        Bitmap shareImage = BitmapFactory.decodeResource(getResources(), R.drawable.share);
            LinearLayout.LayoutParams shareParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            // The ad icon view is made square at four fifths of the share drawable's width.
            // Example: a 100 px wide share image gives 100 - 100/5 = 80, so 80x80. The drawable's
            // height is not used.
            shareParams.width = shareImage.getWidth()-shareImage.getWidth()/5;
            shareParams.height= shareImage.getWidth()-shareImage.getWidth()/5;
        popUpImageView.setLayoutParams(shareParams);


        // The interstitial starts loading now; onBackPressed shows it only if it has finished by
        // then.
        interstitialBackPress = new InterstitialAd(this);
        interstitialBackPress.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialBackPress.loadAd(adRequest);

        rel=(RelativeLayout)findViewById(R.id.home);
        ownphoto = (FrameLayout) findViewById(R.id.ownphoto);
        frame1 = (FrameLayout) findViewById(R.id.Frame1);
        photo = (FrameLayout) findViewById(R.id.Framelayout2);
        frame = (Gallery) findViewById(R.id.ga);
        effects = (Gallery) findViewById(R.id.effect);
        // Returning true consumes the touch so frame1 does no further handling while the ad
        // overlay is open; false lets normal touch handling run.
        frame1.setOnTouchListener(new OnTouchListener()
        {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1)
            {
                if(IsNativeAdVisible)
                {
                    return true;
                }
                return false;
            }
        });

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        ViewGroup.MarginLayoutParams effectGalleryParams = (ViewGroup.MarginLayoutParams) effects
                .getLayoutParams();
        // Both galleries get a negative left margin of half the screen width. Example: a 1080 px
        // wide screen gives -540, moving each gallery's left edge 540 px to the left of where the
        // layout would place it.
        int halfScreenWidth = metrics.widthPixels / 2;
        effectGalleryParams.setMargins(-halfScreenWidth, effectGalleryParams.topMargin,
                effectGalleryParams.rightMargin, effectGalleryParams.bottomMargin);

            getWindowManager().getDefaultDisplay().getMetrics(metrics);
        ViewGroup.MarginLayoutParams frameGalleryParams = (ViewGroup.MarginLayoutParams) frame
                .getLayoutParams();
            frameGalleryParams.setMargins(-halfScreenWidth, frameGalleryParams.topMargin,
                frameGalleryParams.rightMargin, frameGalleryParams.bottomMargin);

        frames = (Button) findViewById(R.id.frame);
        fxbut = (Button) findViewById(R.id.fx);
        share=(Button)findViewById(R.id.share);

        // Both galleries start hidden; the frame and fx buttons each show one and hide the other.
        frame.setVisibility(View.GONE);
        effects.setVisibility(View.GONE);

        Display display = getWindowManager().getDefaultDisplay();
        // Width and height are read again here; these values are the ones the ad media view sizing
        // uses later.
        height = display.getHeight();
        width = display.getWidth();

        maxResolution = width - 20;
        rowItems = new ArrayList<RowItem>();
        // Pairs each effect thumbnail with the title at the same index. Both arrays have 10
        // entries, so the catch only matters if their lengths ever differ.
        for (int i = 0; i < image_effects.length; i++) {
            try {
                RowItem item = new RowItem(image_effects[i], titles[i]);
                rowItems.add(item);

            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }

        frame.setAdapter(new ImageAdapter(this));
        effects.setAdapter(new effects(this));



        // The path comes from the launching intent; if the extra is absent the decode below is
        // skipped.
        ImagePath =getIntent().getStringExtra("imagepath");

        try {
                if (ImagePath != null) {
                // Orientation and the target size must be set before getResizedOriginalBitmap,
                // which reads Orientation, imagwidth and imageheight.
                Orientation = getImageOrientation(ImagePath);
                getAspectRatio();

                resizeimage = getResizedOriginalBitmap();
            }
                // A null bitmap here means the decode failed with an IOException, so the activity
                // reports an unsupported format and closes.
                if (resizeimage == null) {
                Toast.makeText(getApplicationContext(),
                        "Image format not supported", Toast.LENGTH_SHORT)

                        .show();
                finish();
                return;
            }

        }
            catch (OutOfMemoryError e) {
            Toast.makeText(getApplicationContext(),
                    "Insufficient memory, please free some memory space",
                    Toast.LENGTH_SHORT).show();
            finish();
            return;
            } catch (Exception e) {
            Toast.makeText(getApplicationContext(),
                    "Image format not supported", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }


            // A mutable copy, so that an effect case can recycle ImageEffect_one without touching
            // resizeimage, which every later effect is built from.
            ImageEffect_one = resizeimage.copy(resizeimage.getConfig(), true);

        // The first view in photo shows the unfiltered photo; effect choices replace it.
        sandview = new SandboxView(getApplicationContext(), resizeimage);
        photo.addView(sandview);

        // Returning false leaves photo's touches to normal handling.
        photo.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent m) {
                return false;
            }
        });

        /*****************
         * Frames button click listener: shows the frame gallery
         */

        frames.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(IsNativeAdVisible)
                {
                    return;
                }
                // Showing the frame gallery hides the effects gallery, so only one strip is open
                // at a time.
                effects.setVisibility(View.GONE);
                frame.setVisibility(View.VISIBLE);

                tap = false;

            }
        });

        /*****************
         * Frame gallery item click listener: applies the selected frame
         */

        frame.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v,
                                    final int position, long arg3) {

                if(IsNativeAdVisible)
                {
                    return;
                }
                // Marks the SandboxView as touched once a frame is chosen; savedone mirrors the
                // same value.
                sandview.istouched = true;
                savedone = sandview.istouched;

                // Each of the positions 0 to 14 follows the same pattern: drop the old frame
                // drawable, load drawable frame(position + 1), set it as frame1's background and
                // close the gallery. Example: position 3 loads R.drawable.frame4. pics has 15
                // entries, so no other position can arrive.
                if (position == 0) {
                    if (frameDrawable != null) {
                        frameDrawable = null;
                        // Only a hint to the runtime to collect the dropped drawable; collection
                        // is not guaranteed.
                        System.gc();
                    }
                    frame1.refreshDrawableState();
                    frameDrawable = getResources().getDrawable(
                            R.drawable.frame1);
                    // Share checks frameDrawable, so once this is set, share saves the view.
                    frame1.setBackgroundDrawable(frameDrawable);
                    frame.setVisibility(View.GONE);
                }

                if (position == 1) {
                    if (frameDrawable != null) {
                        frameDrawable = null;
                        System.gc();
                    }
                    frame1.refreshDrawableState();

                    frameDrawable = getResources().getDrawable(
                            R.drawable.frame2);
                    frame1.setBackgroundDrawable(frameDrawable);
                    frame.setVisibility(View.GONE);
                }

                if (position == 2) {
                    if (frameDrawable != null) {
                        frameDrawable = null;
                        System.gc();
                    }
                    frame1.refreshDrawableState();
                    frameDrawable = getResources().getDrawable(
                            R.drawable.frame3);
                    frame1.setBackgroundDrawable(frameDrawable);
                    frame.setVisibility(View.GONE);
                }

                if (position == 3) {
                    if (frameDrawable != null) {
                        frameDrawable = null;
                        System.gc();
                    }
                    frame1.refreshDrawableState();
                    frameDrawable = getResources().getDrawable(
                            R.drawable.frame4);
                    frame1.setBackgroundDrawable(frameDrawable);
                    frame.setVisibility(View.GONE);
                }

                if (position == 4) {
                    if (frameDrawable != null) {
                        frameDrawable = null;
                        System.gc();
                    }
                    frame1.refreshDrawableState();
                    frameDrawable = getResources().getDrawable(
                            R.drawable.frame5);
                    frame1.setBackgroundDrawable(frameDrawable);
                    frame.setVisibility(View.GONE);

                }
                if (position == 5) {
                    if (frameDrawable != null) {
                        frameDrawable = null;
                        System.gc();
                    }
                    frame1.refreshDrawableState();
                    frameDrawable = getResources().getDrawable(
                            R.drawable.frame6);
                    frame1.setBackgroundDrawable(frameDrawable);
                    frame.setVisibility(View.GONE);

                }

                if (position == 6) {
                    if (frameDrawable != null) {
                        frameDrawable = null;
                        System.gc();
                    }
                    frame1.refreshDrawableState();

                    frameDrawable = getResources().getDrawable(
                            R.drawable.frame7);
                    frame1.setBackgroundDrawable(frameDrawable);
                    frame.setVisibility(View.GONE);

                }
                if (position == 7) {
                    if (frameDrawable != null) {
                        frameDrawable = null;
                        System.gc();
                    }
                    frame1.refreshDrawableState();

                    frameDrawable = getResources().getDrawable(
                            R.drawable.frame8);
                    frame1.setBackgroundDrawable(frameDrawable);
                    frame.setVisibility(View.GONE);

                }
                if (position == 8) {
                    if (frameDrawable != null) {
                        frameDrawable = null;
                        System.gc();
                    }
                    frame1.refreshDrawableState();
                    frameDrawable = getResources().getDrawable(
                            R.drawable.frame9);
                    frame1.setBackgroundDrawable(frameDrawable);
                    frame.setVisibility(View.GONE);

                }

                if (position == 9) {
                    if (frameDrawable != null) {
                        frameDrawable = null;
                        System.gc();
                    }
                    frame1.refreshDrawableState();

                    frameDrawable = getResources().getDrawable(
                            R.drawable.frame10);
                    frame1.setBackgroundDrawable(frameDrawable);
                    frame.setVisibility(View.GONE);

                }

                if (position == 10) {
                    if (frameDrawable != null) {
                        frameDrawable = null;
                        System.gc();
                    }
                    frame1.refreshDrawableState();

                    frameDrawable = getResources().getDrawable(
                            R.drawable.frame11);
                    frame1.setBackgroundDrawable(frameDrawable);
                    frame.setVisibility(View.GONE);
                }

                if (position == 11) {
                    if (frameDrawable != null) {
                        frameDrawable = null;
                        System.gc();
                    }

                    frameDrawable = getResources().getDrawable(
                            R.drawable.frame12);
                    frame1.setBackgroundDrawable(frameDrawable);
                    frame.setVisibility(View.GONE);
                }

                if (position == 12) {
                    if (frameDrawable != null) {
                        frameDrawable = null;
                        System.gc();
                    }

                    frameDrawable = getResources().getDrawable(
                            R.drawable.frame13);
                    frame1.setBackgroundDrawable(frameDrawable);
                    frame.setVisibility(View.GONE);
                }

                if (position == 13) {
                    if (frameDrawable != null) {
                        frameDrawable = null;
                        System.gc();
                    }
                    frameDrawable = getResources().getDrawable(
                            R.drawable.frame14);
                    frame1.setBackgroundDrawable(frameDrawable);
                    frame.setVisibility(View.GONE);

                }

                if (position == 14) {
                    if (frameDrawable != null) {
                        frameDrawable = null;
                        System.gc();
                    }

                    frameDrawable = getResources().getDrawable(
                            R.drawable.frame15);
                    frame1.setBackgroundDrawable(frameDrawable);
                    frame.setVisibility(View.GONE);

                }

            }

        });

        /*
         * Effects button click listener: shows the effects gallery
         */
        fxbut.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(IsNativeAdVisible)
                {
                    return;
                }
                frame.setVisibility(View.GONE);
                effects.setVisibility(View.VISIBLE);

            }
        });

        effects.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id)
            {

                if(IsNativeAdVisible)
                {
                    return;
                }
                photo.clearDisappearingChildren();
                // The gallery position follows image_effects: 0 original, 1 gray, 2 invert, 3 hue,
                // 4 bright, 5 contrast, 6 tint, 7 blur, 8 saturation, 9 colordepth. Each filter is
                // given resizeimage rather than the previous result, so picking a new effect
                // replaces the old one instead of adding to it.
                switch (position) {
                    case 0:
                        if (resizeimage != null) {

                            // Case 0 clears the container and shows resizeimage itself, leaving
                            // ImageEffect_one untouched.
                            photo.removeAllViews();


                        }
                        currenteffect = 1;
                        sandview = new SandboxView(getApplicationContext(),
                                resizeimage);

                        photo.addView(sandview);
                        effects.setVisibility(View.GONE);

                        break;
                    case 1:
                        // Before each new filter, the previous filtered bitmap is recycled to free
                        // its pixels, and the field is cleared before the new result is assigned.
                        if (ImageEffect_one != null
                                && !resizeimage.isRecycled()) {
                            ImageEffect_one.recycle();

                            ImageEffect_one = null;

                            System.gc();
                        }

                        // Removing all children before adding the new SandboxView leaves exactly
                        // one photo view in the container.
                        photo.removeAllViews();

                        currenteffect = 2;
                        ImageEffect_one = Effects.doGreyscale(resizeimage);

                        sandview = new SandboxView(getApplicationContext(),
                                ImageEffect_one);

                        photo.addView(sandview);
                        effects.setVisibility(View.GONE);
                        break;
                    case 2:


                        if (ImageEffect_one != null
                                && !ImageEffect_one.isRecycled()) {
                            ImageEffect_one.recycle();
                            ImageEffect_one = null;

                            System.gc();
                        }
                        photo.removeAllViews();

                        currenteffect = 4;
                        ImageEffect_one = Effects.doinvert(resizeimage);
                        sandview = new SandboxView(getApplicationContext(),
                                ImageEffect_one);
                        photo.addView(sandview);
                        effects.setVisibility(View.GONE);
                        break;
                    case 3:

                        if (ImageEffect_one != null
                                && !ImageEffect_one.isRecycled()) {
                            ImageEffect_one.recycle();

                            ImageEffect_one = null;

                            System.gc();
                        }

                        photo.removeAllViews();

                        currenteffect = 4;
                        ImageEffect_one = Effects.dohuefilter(resizeimage);
                        sandview = new SandboxView(getApplicationContext(),
                                ImageEffect_one);
                        photo.addView(sandview);
                        effects.setVisibility(View.GONE);
                        break;
                    case 4:
                        if (ImageEffect_one != null
                                && !ImageEffect_one.isRecycled()) {
                            ImageEffect_one.recycle();

                            ImageEffect_one = null;

                            System.gc();
                        }

                        photo.removeAllViews();

                        currenteffect = 6;
                        ImageEffect_one = Effects.dobrihtness(resizeimage);
                        sandview = new SandboxView(getApplicationContext(),
                                ImageEffect_one);
                        photo.addView(sandview);
                        effects.setVisibility(View.GONE);
                        break;
                    case 5:
                        if (ImageEffect_one != null
                                && !ImageEffect_one.isRecycled()) {
                            ImageEffect_one.recycle();

                            ImageEffect_one = null;

                            System.gc();
                        }

                        photo.removeAllViews();

                        currenteffect = 7;
                        ImageEffect_one = Effects.docontrast(resizeimage);
                        sandview = new SandboxView(getApplicationContext(),
                                ImageEffect_one);
                        photo.addView(sandview);
                        effects.setVisibility(View.GONE);
                        break;
                    case 6:
                        if (ImageEffect_one != null
                                && !ImageEffect_one.isRecycled()) {
                            ImageEffect_one.recycle();

                            ImageEffect_one = null;

                            System.gc();
                        }

                        photo.removeAllViews();

                        currenteffect = 8;
                        // 60 is the value this code passes to the tint filter; blur and colordepth
                        // get their own numbers below.
                        ImageEffect_one = Effects.dotint(resizeimage, 60);
                        sandview = new SandboxView(getApplicationContext(),
                                ImageEffect_one);
                        photo.addView(sandview);
                        effects.setVisibility(View.GONE);
                        break;
                    case 7:
                        if (ImageEffect_one != null
                                && !ImageEffect_one.isRecycled()) {
                            ImageEffect_one.recycle();

                            ImageEffect_one = null;

                            System.gc();
                        }

                        photo.removeAllViews();

                        currenteffect = 9;
                        ImageEffect_one = Effects.doblurimage(resizeimage, 10);
                        sandview = new SandboxView(getApplicationContext(),
                                ImageEffect_one);
                        photo.addView(sandview);
                        effects.setVisibility(View.GONE);
                        break;
                    case 8:
                        if (ImageEffect_one != null
                                && !ImageEffect_one.isRecycled()) {
                            ImageEffect_one.recycle();

                            ImageEffect_one = null;

                            System.gc();
                        }

                        photo.removeAllViews();

                        currenteffect = 5;
                        ImageEffect_one = Effects.dosaturation(resizeimage);
                        sandview = new SandboxView(getApplicationContext(),
                                ImageEffect_one);
                        photo.addView(sandview);
                        effects.setVisibility(View.GONE);
                        break;
                    case 9:
                        if (ImageEffect_one != null
                                && !ImageEffect_one.isRecycled()) {
                            ImageEffect_one.recycle();

                            ImageEffect_one = null;

                            System.gc();
                        }

                        photo.removeAllViews();

                        currenteffect = 10;
                        ImageEffect_one = Effects.docolordepth(resizeimage, 60);
                        sandview = new SandboxView(getApplicationContext(),
                                ImageEffect_one);
                        photo.addView(sandview);
                        effects.setVisibility(View.GONE);
                        break;

                    default:
                        break;

                }
            }

        });

        // Opens the native ad overlay. It stops the pulsing, then hides and disables the button so
        // it cannot be tapped again, and sets IsNativeAdVisible before the overlay appears so the
        // editing handlers stop at once. It then inflates the layout that matches the loaded ad
        // type and fills it. The ad view replaces anything already in frameLayout.
        requestPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animation.cancel();
                animation.reset();
                requestPopup.setVisibility(View.GONE);
                requestPopup.setEnabled(false);

                IsNativeAdVisible = true;

                layoutContainer.setVisibility(View.VISIBLE);

                NativeAdView adView;
                // isNativeInstall decides which ad object is used, so the matching field was set
                // by the same load callback.
                if (isNativeInstall) {
                    NativeAppInstallAdView installAdView = (NativeAppInstallAdView)
                            getLayoutInflater().inflate(R.layout.ad_app_install_popup, null);
                    adView = installAdView;

                    populateAppInstallAdView(appInstallAd, installAdView);
                } else {
                    NativeContentAdView contentAdView = (NativeContentAdView) getLayoutInflater()
                            .inflate(R.layout.native_content_ads, null);
                    adView = contentAdView;

                    showNativeContentAd(contentAd, contentAdView);
                }

                frameLayout.removeAllViews();
                frameLayout.addView(adView);

            }
        });
        /* Share image to social networking */
        share.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if(IsNativeAdVisible)
                {
                    return;
                }
                // Without a frame, a non-cancelable dialog asks the user to pick one and nothing
                // is saved.
                if (frameDrawable == null) {

                    AlertDialog.Builder builder1 = new AlertDialog.Builder(
                            second.this);
                    builder1.setMessage("Please select A Frame").setCancelable(
                            false).setNegativeButton("Ok",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int id) {
                                    dialog.cancel();

                                }
                            })

                            ;
                    AlertDialog alert1 = builder1.create();
                    alert1.show();
                } else {

                    // Turns on and reads the ownphoto view's drawing cache, a bitmap of what that
                    // view currently draws.
                    ownPhotoView = rel.findViewById(R.id.ownphoto);
                    ownPhotoView.setDrawingCacheEnabled(true);
                    frame1shot_save = ownPhotoView.getDrawingCache();
                    // A random UUID as the file name gives each share its own file, so earlier
                    // saves are not overwritten.
                    fieName1 = UUID.randomUUID().toString();
                    // Saves at JPEG quality 100; SaveImage also calls releaseSnapshot after
                    // writing, which destroys the drawing cache.
                    SaveImage(fieName1, 100, frame1shot_save);

                    // SaveImage sets shareImageFileName only when the save succeeds, so Photoshare
                    // starts only with a written file.
                    if (shareImageFileName != null) {
                        Intent i = new Intent(second.this, Photoshare.class);
                        // Photoshare receives the saved file as a file URI in the intent data.
                        uri = Uri.fromFile(new File(shareImageFileName));
                        i.setData(uri);
                        startActivity(i);
                    }
                }
            }
        });
    }

        /**
         * Fills the inflated app-install layout from the ad. It wires the headline, body,
         * call-to-action, icon and close views, sets the text and icon, and sizes the media view.
         * setNativeAd runs last, after every asset view has been assigned.
         */
        private void populateAppInstallAdView(NativeAppInstallAd nativeAppInstallAd,
                                          NativeAppInstallAdView adView) {
        // Get the video controller for the ad. One will always be provided,
        // even if the ad doesn't have a video asset.
        VideoController vc = nativeAppInstallAd.getVideoController();

        // The callback only calls the superclass onVideoEnd, so the end of a video triggers
        // nothing here.
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });


        adView.setHeadlineView(adView.findViewById(R.id.popup_appinstall_headline));
        adView.setBodyView(adView.findViewById(R.id.popup_appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.popup_appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.popup_appinstall_app_icon));
            // Closing empties the placeholder, hides the overlay, clears the flag so editing works
            // again, and starts loading the next ad.
            adView.findViewById(R.id.close_ad_popup).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                frameLayout.removeAllViews();
                layoutContainer.setVisibility(View.GONE);
                IsNativeAdVisible = false;
                refreshAd();
            }
        });

        // Some assets are guaranteed to be in every NativeAppInstallAd.
        ((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
        // The call-to-action view is forced visible before its text is set.
        adView.getCallToActionView().setVisibility(View.VISIBLE);
        ((Button) adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());
        ((ImageView) adView.getIconView()).setImageDrawable(
                nativeAppInstallAd.getIcon().getDrawable());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Media area: full display width and 1/2.5 = 40% of the display height. Example: a 1920 px
        // tall display gives 768 px.
        params.width = display.getWidth();
        params.height = (int) (display.getHeight()/2.5f);

        MediaView mediaView = (MediaView) adView.findViewById(R.id.popup_appinstall_image);
        mediaView.setLayoutParams(params);

        adView.setMediaView(mediaView);

        adView.setNativeAd(nativeAppInstallAd);

    }

        /**
         * Requests one native ad that may be either an app-install or a content ad. The callback
         * that fires records the type in isNativeInstall, stores the ad and puts its icon or logo
         * in popUpImageView. It then shows, enables and animates requestPopup. Each close or
         * back-dismiss of the overlay calls this again for a fresh ad.
         */
        private void refreshAd(){

        AdLoader.Builder builder = new AdLoader.Builder(getApplicationContext(), ADMOB_AD_UNIT_ID);

        // OnAppInstallAdLoadedListener implementation.
        builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
            @Override
            public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                isNativeInstall = true;
                // The app-install icon drawable is cast to BitmapDrawable to get a bitmap for the
                // popup image.
                Bitmap adMobImage = ((BitmapDrawable)ad.getIcon().getDrawable()).getBitmap();
                popUpImageView.setImageBitmap(adMobImage);
                appInstallAd = ad;
                requestPopup.setVisibility(View.VISIBLE);
                requestPopup.setEnabled(true);
                requestPopup.startAnimation(animation);

            }
        });

        // OnContentAdLoadedListener implementation.
        builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
            @Override
            public void onContentAdLoaded(NativeContentAd ad) {
                isNativeInstall = false;
                Bitmap adMobImage = null;
                try
                {
                    // Uses the content ad's logo when it has a drawable. Otherwise, or if reading
                    // it throws, the bundled ic_action_ads image is used, so popUpImageView always
                    // gets a bitmap.
                    if(null != ad.getLogo() && ad.getLogo().getDrawable()!=null){
                        adMobImage = ((BitmapDrawable)ad.getLogo().getDrawable()).getBitmap();
                    }

                    if(null == adMobImage){
                        adMobImage = BitmapFactory.decodeResource(getResources(),R.drawable.ic_action_ads);
                    }
                }
                catch (Exception e)
                {
                    if(null == adMobImage){
                        adMobImage = BitmapFactory.decodeResource(getResources(),R.drawable.ic_action_ads);
                    }
                }
                popUpImageView.setImageBitmap(adMobImage);
                contentAd = ad;
                requestPopup.setVisibility(View.VISIBLE);
                requestPopup.setEnabled(true);
                requestPopup.startAnimation(animation);

            }
        });

        // Video assets start muted.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        // The failure callback is empty, so a failed load changes nothing in this activity.
        AdLoader adLoader = builder.withAdListener(new AdListener(){
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Writes bmp as a JPEG into the "Beautiful Flower Frames" folder at the external storage root
     * and asks the media scanner to index it. A failed write clears shareImageFileName and returns
     * false.
     */
    public boolean SaveImage(String fileName, int compression, Bitmap bmp) {

        // make directory

        String appDirectoryName = "Beautiful Flower Frames";

        // Folder at the external storage root. mkdirs returns false both when the folder already
        // exists and when it cannot be made; the result is ignored, and an unusable folder
        // surfaces as an IOException from the FileOutputStream below.
        File appDirectory = new File(Environment.getExternalStorageDirectory()+"/"+appDirectoryName+"/");
        appDirectory.mkdirs();

        FileOutputStream fOut = null;

        try {

            // Set before the write, which is why the catch resets it to null; callers may treat
            // non-null as a saved file.
            shareImageFileName = appDirectory.toString() +"/"+ fileName + ".jpg";
            savedFile = new File(appDirectory, fileName + ".jpg");
            fOut = new FileOutputStream(savedFile);
            BufferedOutputStream bos = new BufferedOutputStream(fOut);
            // The bitmap must be compressed before releaseSnapshot() runs. releaseSnapshot()
            // destroys the drawing cache this bitmap came from.
            bmp.compress(Bitmap.CompressFormat.JPEG, compression, bos);
            // flush then close pushes the buffered JPEG bytes through to the file before the scan
            // is requested.
            bos.flush();
            bos.close();

            // Asks the media scanner to index the new file so it shows in the gallery; the
            // completion callback is empty.
            MediaScannerConnection.scanFile(this, new String[] {
                    savedFile.toString() }, null, new MediaScannerConnection.OnScanCompletedListener() {
                public void onScanCompleted(String path, Uri uri) {

                }

            });
            // Runs only after the write succeeded; an IOException skips it and leaves the snapshot
            // in place.
            releaseSnapshot();
        }

        catch (IOException e)

        {
            shareImageFileName = null;
            return false;
        }

        return true;

    }

    /**
     * Writes bmp as a JPEG named with a random UUID into folderName under the external storage
     * root, asks the media scanner to index it and releases the snapshot. It returns
     * tempimagepath, which is assigned before the stream opens, so the path is returned even when
     * opening or writing fails.
     */
    public String saveImageFoShare(String folderName, int compression, Bitmap bmp)
    {

         String path = Environment.getExternalStorageDirectory() + File.separator + folderName + File.separator;
         File f = new File(path);

         f.mkdirs();
         FileOutputStream fOut = null;
         File file = null;
        try {

            tempimagepath = path + UUID.randomUUID().toString() + ".jpg";
            file = new File(tempimagepath);

            {
                // A file already at this path is deleted and recreated; createNewFile failures are
                // only printed, and FileOutputStream would create the file in any case.
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    file.delete();

                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                fOut = new FileOutputStream(file);
                BufferedOutputStream bos = new BufferedOutputStream(fOut);
                // Errors during compress or flush are swallowed, so the stream is still closed and
                // the scan still requested.
                try {
                    bmp.compress(Bitmap.CompressFormat.JPEG, compression, bos);
                    bos.flush();
                } catch (Exception e) {

                }

                bos.close();
                MediaScannerConnection.scanFile(this, new String[] { file.toString() }, null,
                        new MediaScannerConnection.OnScanCompletedListener() {

                            public void onScanCompleted(String path, Uri uri) {

                            }
                        });
                releaseSnapshot();
            }
        } catch (IOException e) {
        }

        return tempimagepath;


    }

    /**
     * Frees the share capture. It acts only while frame1shot_save is non-null, so repeat calls do
     * nothing. Clearing the field drops the reference, and destroyDrawingCache frees the cache
     * bitmap it came from on ownphoto.
     */
    private void releaseSnapshot() {

        if (frame1shot_save != null) {
            frame1shot_save = null;
            ownphoto.clearDisappearingChildren();
            ownphoto.destroyDrawingCache();

            System.gc();
        }

    }

    /**
     * Each back press first deletes the "Beautiful Flower Frames Pictures" folder inside the app
     * folder, and its gallery entries, when that folder exists. Then an open ad overlay is
     * dismissed and a new ad requested, and the activity stays. Otherwise the interstitial is
     * shown if it has loaded, and the superclass finishes the activity.
     */
    @Override
    public void onBackPressed() {
        String picturesPath = "/Beautiful Flower Frames/Beautiful Flower Frames Pictures/";
        try {
            File dir = new File(Environment.getExternalStorageDirectory() + picturesPath);
            if (dir.exists()) {
                // Any exception from the delete is printed and does not stop the back handling
                // below.
                DeleteRecursive(dir);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The overlay check comes first, so back closes the ad before it can leave the screen.
        if(layoutContainer.getVisibility() == View.VISIBLE){

            refreshAd();

            frameLayout.removeAllViews();
            layoutContainer.setVisibility(View.GONE);
            IsNativeAdVisible = false;
        }else {

                // If the interstitial has not loaded yet, the activity simply finishes without an
                // ad.
                if(interstitialBackPress.isLoaded()){
                    interstitialBackPress.show();
                }
                super.onBackPressed();
        }
    }

        /**
         * Fills the inflated content ad layout. It wires the headline, body, image, call-to-action
         * and logo views, along with the close button. It then sets the text, shows or hides the
         * logo and uses the first image if there is one. setNativeAd registers the ad last, after
         * the views are bound.
         */
        private void showNativeContentAd(NativeContentAd nativeContentAd,
                                         NativeContentAdView adView) {

                adView.setHeadlineView(adView
                        .findViewById(R.id.contentAdsTitle));

                adView.setBodyView(adView
                        .findViewById(R.id.contentAdsBody));

                adView.setImageView(adView
                        .findViewById(R.id.contentAdsImage));

            adView.setCallToActionView(adView
                    .findViewById(R.id.contentAction));

            adView.setLogoView(adView
                    .findViewById(R.id.contentAdsLogo));

            // This close button does the same as the app-install one: it empties the placeholder,
            // hides the overlay, clears the flag and reloads an ad.
            adView.findViewById(R.id.close_ad_content).setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        frameLayout.removeAllViews();
                        layoutContainer.setVisibility(View.GONE);
                        IsNativeAdVisible = false;
                        refreshAd();
                    }
                });

                // Some assets are guaranteed to be in every NativeContentAd.
                ((TextView) adView.getHeadlineView())
                        .setText(nativeContentAd.getHeadline());

                ((TextView) adView.getBodyView()).setText(nativeContentAd
                        .getBody());

                // The call-to-action text is set through both a Button and a TextView cast of the
                // same view; Button is a TextView subclass, so both calls set the same text.
                adView.getCallToActionView().setVisibility(View.VISIBLE);

                ((Button) adView.getCallToActionView()).setText(nativeContentAd
                        .getCallToAction());
                ((TextView) adView.getCallToActionView()).setText(nativeContentAd
                        .getCallToAction());

            NativeAd.Image logoImage = nativeContentAd.getLogo();


            // A content ad without a logo has its logo view hidden instead of left empty.
            if (logoImage == null) {
                adView.getLogoView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());

                adView.getLogoView().setVisibility(View.VISIBLE);
            }

                // Only the first image is shown; with no images the image view keeps whatever the
                // layout gave it.
                if (nativeContentAd.getImages().size() > 0) {

                    ((ImageView) adView.getImageView()).setImageDrawable(nativeContentAd.getImages().get(0).getDrawable());
                }

                // Assign native ad object to the native view.
                adView.setNativeAd(nativeContentAd);

        }

    /**
     * Adapter for the frame gallery. It has one item per entry in pics (15), and both item and id
     * are just the position. The item background comes from the theme's galleryItemBackground
     * attribute, falling back to the default passed to getResourceId.
     */
    class ImageAdapter extends BaseAdapter {
        int imageBackground;
        private Context context;

        public ImageAdapter(Context localContext) {
            context = localContext;
            TypedArray attr = obtainStyledAttributes(R.styleable.GalleryTheme);
            imageBackground = attr.getResourceId(
                    R.styleable.GalleryTheme_android_galleryItemBackground, 1);
            // The TypedArray is recycled once the resource id has been read, since it is not
            // needed after construction.
            attr.recycle();
        }

        public int getCount() {

            return pics.length;
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // A new ImageView is built on every call; convertView is not reused.
            ImageView img = new ImageView(context);

            img.setImageResource(pics[position]);
            img.setLayoutParams(new Gallery.LayoutParams(
                    Gallery.LayoutParams.WRAP_CONTENT, Gallery.LayoutParams.WRAP_CONTENT));
            img.setBackgroundResource(imageBackground);
            return img;
        }
    }

    /**
     * Effect thumbnails; the order must match the effects switch cases and the titles array, which
     * pairs with it by index.
     */
    Integer[] image_effects = { R.drawable.orginal, R.drawable.gray, R.drawable.invert,
            R.drawable.hue, R.drawable.bright, R.drawable.contrast, R.drawable.tint, R.drawable.blur,
            R.drawable.saturation, R.drawable.colordepth};
    /**
     * Effect labels, index for index with image_effects; onCreate builds rowItems from the two.
     */
    public static final String[] titles = { "orginal", "Gray", "Invert", "Hue", "Bright",
            "Contrast", "Tint", "Blur", "Saturation", "ColorDepth"};

    /**
     * Adapter for the effects gallery, built the same way as ImageAdapter but over image_effects
     * (10 items) and with a different default background resource.
     */
    class effects extends BaseAdapter {
        int imageBackground;
        private Context context;

        public effects(Context localContext) {
            context = localContext;
            TypedArray attr = obtainStyledAttributes(R.styleable.GalleryTheme);
            imageBackground = attr.getResourceId(
                    R.styleable.GalleryTheme_android_galleryItemBackground, 2);
            attr.recycle();
        }

        public int getCount() {
            return image_effects.length;
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Builds a fresh thumbnail view for the effect at this position; the position is the one
         * the effects item-click switch receives.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView img = new ImageView(context);
            img.setImageResource(image_effects[position]);
            img.setLayoutParams(new Gallery.LayoutParams(
                    Gallery.LayoutParams.WRAP_CONTENT, Gallery.LayoutParams.WRAP_CONTENT));
            img.setBackgroundResource(imageBackground);
            return img;

        }
    }
}
