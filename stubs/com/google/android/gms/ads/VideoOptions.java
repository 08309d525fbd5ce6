package com.google.android.gms.ads;

/** Stand-in for the mobile ads SDK's video options: the stand-in's ads have no video. */
public class VideoOptions {

    public static class Builder {

        /**
         * The flag is ignored here.
         */
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
