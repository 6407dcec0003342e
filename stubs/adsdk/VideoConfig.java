// Stand-in for the Google Mobile Ads SDK's VideoOptions and VideoOptions.Builder
// (com.google.android.gms.ads.VideoOptions).
package adsdk;

public final class VideoConfig {
    public final boolean startMuted;

    public VideoConfig(Builder builder) {
        this.startMuted = builder.startMuted;
    }

    /** Holds the options before the config is built. */
    public static final class Builder {
        public boolean startMuted = true;
    }
}
