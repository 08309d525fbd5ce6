package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Stand-in for the mobile ads SDK's app-install ad view. */
public class NativeAppInstallAdView extends NativeAdView {

    private View iconView;

    public NativeAppInstallAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIconView(View view) {
        iconView = view;
    }

    public View getIconView() {
        return iconView;
    }

    /**
     * Dropped here; the SDK plays the ad's media in it.
     */
    public void setMediaView(MediaView view) {
    }
}
