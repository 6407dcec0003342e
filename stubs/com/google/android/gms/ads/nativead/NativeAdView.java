// Stand-in for the Google Mobile Ads SDK's NativeAdView (com.google.android.gms.ads.nativead): the
// layout root that records which child shows which asset, and the ad it shows.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import nativeads.NativeAdHandle;

public class NativeAdView extends FrameLayout {
    public MediaView mediaView;
    public View advertiserView;
    public View storeView;
    public View headlineView;
    public View callToActionView;
    public View iconView;
    public View bodyView;
    public NativeAdHandle nativeAd;

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaView(MediaView view) {
        this.mediaView = view;
    }

    public void setAdvertiserView(View view) {
        this.advertiserView = view;
    }

    public void setStoreView(View view) {
        this.storeView = view;
    }

    public void setHeadlineView(View view) {
        this.headlineView = view;
    }

    public void setCallToActionView(View view) {
        this.callToActionView = view;
    }

    public void setIconView(View view) {
        this.iconView = view;
    }

    public void setBodyView(View view) {
        this.bodyView = view;
    }

    /**
     * Each setter here only stores its argument. The SDK's NativeAdView also registers the asset
     * views and the ad, so that impressions and clicks are tracked.
     */
    public void setNativeAd(NativeAdHandle ad) {
        this.nativeAd = ad;
    }
}
