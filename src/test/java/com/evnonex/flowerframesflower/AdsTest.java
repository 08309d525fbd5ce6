/*
 * Robolectric tests of the editor's native ad pop-up. Each test serves an ad and opens the editor
 * on a 500 by 375 photo. It checks that the pop-up button shows the ad's logo or icon and that
 * clicking the button fills frameLayout with the ad's texts and images. It also checks that the
 * editor's own controls do nothing while the ad is open, and that closing the ad empties it. Once
 * the main looper runs, the button shows again for the next served ad.
 */
package com.evnonex.flowerframesflower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * A square ad image of the given width backed by a blank bitmap, so tests can compare its
     * drawable and bitmap by identity.
     */
    static NativeAd.Image image(int width) {
        return new NativeAd.Image(new BitmapDrawable(null,
                Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888)));
    }

    /**
     * Assumes the view holds a BitmapDrawable; any other drawable throws ClassCastException.
     */
    static Bitmap bitmapOf(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /**
     * Searches only inside frameLayout, which is where the opened ad's views are looked for.
     */
    static String text(second editor, int id) {
        return ((TextView) editor.frameLayout.findViewById(id)).getText().toString();
    }

    /**
     * The ad is served before the editor is built, so the editor shows it as soon as it opens.
     */
    static second openWithAd(NativeAd ad) throws IOException {
        AdLoader.serveNextAd(ad);
        return SecondTest.open(SecondTest.photo("photo.jpg", 500, 375, ExifInterface.ORIENTATION_NORMAL));
    }

    @Test
    public void aContentAdOpensInThePopUpAndBlocksTheEditorUntilClosed() throws IOException {
        NativeAd.Image logo = image(20), picture = image(30);
        second editor = openWithAd(new NativeContentAd("Headline", "Body", "Open", logo,
                Collections.singletonList(picture)));
        assertEquals(View.VISIBLE, editor.requestPopup.getVisibility());
        // assertSame checks that the button carries the logo's own bitmap, not one with equal
        // pixels.
        assertSame(((BitmapDrawable) logo.getDrawable()).getBitmap(), bitmapOf(editor.popUpImageView));

        editor.requestPopup.performClick();
        assertEquals(View.VISIBLE, editor.layoutContainer.getVisibility());
        assertEquals("Headline", text(editor, R.id.contentAdsTitle));
        assertEquals("Body", text(editor, R.id.contentAdsBody));
        assertEquals("Open", text(editor, R.id.contentAction));
        assertSame(picture.getDrawable(), ((ImageView) editor.frameLayout.findViewById(R.id.contentAdsImage)).getDrawable());
        assertSame(logo.getDrawable(), ((ImageView) editor.frameLayout.findViewById(R.id.contentAdsLogo)).getDrawable());

        // While the ad is open, these clicks and the drag must change nothing: both galleries stay
        // hidden, share raises no dialog, and the photo is still marked untouched.
        editor.frames.performClick();
        editor.fxbut.performClick();
        editor.share.performClick();
        SandboxViewTest.touch(editor, MotionEvent.ACTION_DOWN, 0, 100, 100);
        SandboxViewTest.touch(editor, MotionEvent.ACTION_MOVE, 0, 150, 150);
        assertEquals(View.GONE, editor.frame.getVisibility());
        assertEquals(View.GONE, editor.effects.getVisibility());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(SecondTest.shown(editor).istouched);

        // The next ad has no logo, so the pop-up button falls back to the app's own ad icon.
        AdLoader.serveNextAd(new NativeContentAd("Next", "Body", "Open", null,
                Collections.<NativeAd.Image>emptyList()));
        editor.frameLayout.findViewById(R.id.close_ad_content).performClick();
        assertEquals(View.GONE, editor.layoutContainer.getVisibility());
        // Closing removes the ad's views from frameLayout rather than just hiding the container.
        assertEquals(0, editor.frameLayout.getChildCount());
        // The next ad appears only after the main looper runs its pending tasks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, editor.requestPopup.getVisibility());
        // getCreatedFromResId names the resource a Robolectric bitmap was made from, which
        // identifies the fallback icon.
        assertEquals(R.drawable.ic_action_ads,
                shadowOf(bitmapOf(editor.popUpImageView)).getCreatedFromResId());
        editor.requestPopup.performClick();
        // An ad without a logo hides the logo view instead of showing it empty.
        assertEquals(View.GONE, editor.frameLayout.findViewById(R.id.contentAdsLogo).getVisibility());
    }

    @Test
    public void anAppInstallAdOpensInThePopUpAndBackClosesIt() throws IOException {
        NativeAd.Image icon = image(20);
        second editor = openWithAd(new NativeAppInstallAd("Game", "Play it", "Install", icon));
        assertSame(((BitmapDrawable) icon.getDrawable()).getBitmap(), bitmapOf(editor.popUpImageView));

        editor.requestPopup.performClick();
        assertEquals("Game", text(editor, R.id.popup_appinstall_headline));
        assertEquals("Play it", text(editor, R.id.popup_appinstall_body));
        assertEquals("Install", text(editor, R.id.popup_appinstall_call_to_action));
        assertSame(icon.getDrawable(), ((ImageView) editor.frameLayout.findViewById(R.id.popup_appinstall_app_icon)).getDrawable());

        AdLoader.serveNextAd(new NativeAppInstallAd("Next", "Body", "Install", image(10)));
        // With an ad open, back only closes the ad and the editor keeps running.
        editor.onBackPressed();
        assertFalse(editor.isFinishing());
        assertEquals(View.GONE, editor.layoutContainer.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, editor.requestPopup.getVisibility());
    }
}
