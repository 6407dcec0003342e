/*
 * Keeps the screen's native ad in step with the navigation drawer. screen.nativeAd is read on
 * every callback, so a controller attached later is picked up and a null one is skipped.
 */
package app.about;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import ads.nativead.NativeAdController;
import kotlin.jvm.internal.Intrinsics;

/**
 * Drawer callbacks: a slide checks the native ad refresh, opening also requests an ad once via
 * pendingShow, and closing requests again if one is pending, then clears the flag.
 */
public final class DrawerListener extends DrawerLayout.SimpleDrawerListener {
    public final MainScreen screen;

    public DrawerListener(MainScreen mainScreen) {
        this.screen = mainScreen;
    }

    @Override // androidx.drawerlayout.widget.DrawerLayout.DrawerListener
    public final void onDrawerSlide(View view, float slideOffset) {
        // Null guard: a null drawer view throws NullPointerException naming the parameter before
        // any ad work.
        Intrinsics.checkNotNullParameter(view, "drawerView");
        NativeAdController nativeAdController = this.screen.nativeAd;
        if (nativeAdController != null) {
            nativeAdController.maybeRefreshNative();
        }
    }

    @Override // androidx.drawerlayout.widget.DrawerLayout.DrawerListener
    public final void onDrawerOpened(View view) {
        Intrinsics.checkNotNullParameter(view, "drawerView");
        NativeAdController nativeAdController = this.screen.nativeAd;
        if (nativeAdController != null) {
            nativeAdController.maybeRefreshNative();
        }
        // The field is read again after the refresh. The pendingShow flag makes repeated open
        // events request only one ad until onDrawerClosed resets it.
        NativeAdController nativeAdController2 = this.screen.nativeAd;
        if (nativeAdController2 != null && !nativeAdController2.pendingShow) {
            nativeAdController2.pendingShow = true;
            nativeAdController2.requestAd();
        }
    }

    @Override // androidx.drawerlayout.widget.DrawerLayout.DrawerListener
    public final void onDrawerClosed(View view) {
        Intrinsics.checkNotNullParameter(view, "drawerView");
        NativeAdController nativeAdController = this.screen.nativeAd;
        // Only a request started by onDrawerOpened leads to another request here. For example,
        // open sets the flag and requests, close clears it and requests, and a second close does
        // nothing.
        if (nativeAdController != null && nativeAdController.pendingShow) {
            nativeAdController.pendingShow = false;
            nativeAdController.requestAd();
        }
    }
}
