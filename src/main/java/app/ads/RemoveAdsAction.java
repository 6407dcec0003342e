/*
 * Ad action offering ad removal. launch does nothing and returns false, so AdClickListener
 * finishes the ad screen and reports this slot's index. onDismiss tells the AdManager to remove
 * ads. It has no label, so getLabel returns null while the button text, icon and description are
 * fixed resources.
 */
package app.ads;

import android.content.Context;

import com.galratec.musicplayer.ads.builtin.BuiltinAdActivity;

import app.core.AdManager;
import kotlin.jvm.internal.Intrinsics;

public final class RemoveAdsAction implements AdAction {
    public boolean launch(BuiltinAdActivity builtinAdActivity) {
        return false;
    }

    public void onDismiss(AdManager adManager) {
        // adManager must be non-null; a null argument throws NullPointerException here.
        adManager.removeAds();
    }

    public String getLabel(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return null;
    }

    public String getButtonText(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String string = context.getString(2131689657);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.remove_ads)");
        return string;
    }

    public int getIconRes(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return 2131165392;
    }

    public String getDescription(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String string = context.getString(2131689511);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.builtin_ad_remove_ads)");
        return string;
    }
}
