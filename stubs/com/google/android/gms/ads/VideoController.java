package com.google.android.gms.ads;

/** Stand-in for the mobile ads SDK's video controller: the stand-in's ads have no video to play. */
public class VideoController {

    /**
     * Callbacks are dropped, so onVideoEnd never fires.
     */
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public abstract static class VideoLifecycleCallbacks {

        public void onVideoEnd() {
        }
    }
}
