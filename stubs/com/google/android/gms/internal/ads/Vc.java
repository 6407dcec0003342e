// Stand-in for an internal class of the Google Mobile Ads SDK (play-services-ads): the
// NativeAdOptions parcel.
package com.google.android.gms.internal.ads;

import adclient.VideoSettings;

public final class Vc {
    public final int version;
    public final boolean returnUrlsForImageAssets;
    public final int imageOrientation;
    public final boolean requestMultipleImages;
    public final int adChoicesPlacement;
    public final VideoSettings videoOptions;
    public final boolean customMuteThisAd;
    public final int mediaAspectRatio;
    public final int swipeDirection;
    public final boolean swipeToExpand;
    public final int tapEvents;

    public Vc(int version, boolean returnUrlsForImageAssets, int imageOrientation, boolean requestMultipleImages, int adChoicesPlacement, VideoSettings videoOptions, boolean customMuteThisAd, int mediaAspectRatio, int swipeDirection, boolean swipeToExpand, int tapEvents) {
        this.version = version;
        this.returnUrlsForImageAssets = returnUrlsForImageAssets;
        this.imageOrientation = imageOrientation;
        this.requestMultipleImages = requestMultipleImages;
        this.adChoicesPlacement = adChoicesPlacement;
        this.videoOptions = videoOptions;
        this.customMuteThisAd = customMuteThisAd;
        this.mediaAspectRatio = mediaAspectRatio;
        this.swipeDirection = swipeDirection;
        this.swipeToExpand = swipeToExpand;
        this.tapEvents = tapEvents;
    }
}
