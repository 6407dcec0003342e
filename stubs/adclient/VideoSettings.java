// Stand-in for the Google Mobile Ads SDK's VideoOptions parcel (play-services-ads).
package adclient;

import adsdk.VideoConfig;

public final class VideoSettings {
    public final boolean startMuted;

    public VideoSettings(VideoConfig config) {
        this.startMuted = config.startMuted;
    }
}
