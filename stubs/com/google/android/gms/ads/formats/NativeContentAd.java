package com.google.android.gms.ads.formats;

import java.util.List;

/** Stand-in for the mobile ads SDK's content ad. */
public class NativeContentAd extends NativeAd {

    private final Image logo;
    private final List<Image> images;

    /**
     * Made directly here; the SDK's class is abstract.
     */
    public NativeContentAd(CharSequence headline, CharSequence body, CharSequence callToAction,
                           Image logo, List<Image> images) {
        super(headline, body, callToAction);
        this.logo = logo;
        this.images = images;
    }

    public Image getLogo() {
        return logo;
    }

    public List<Image> getImages() {
        return images;
    }

    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }
}
