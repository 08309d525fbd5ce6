package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

/** Stand-in for the mobile ads SDK's native ad: the assets that the app reads, given when made. */
public abstract class NativeAd {

    private final CharSequence headline, body, callToAction;

    NativeAd(CharSequence headline, CharSequence body, CharSequence callToAction) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
    }

    public CharSequence getHeadline() {
        return headline;
    }

    public CharSequence getBody() {
        return body;
    }

    public CharSequence getCallToAction() {
        return callToAction;
    }

    public static class Image {

        private final Drawable drawable;

        /**
         * Public constructor here; in the SDK, Image is abstract and filled by the SDK.
         */
        public Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }
}
