/*
 * Ad action that promotes another app by package name. Launching opens or installs that app
 * through StoreLinks and keeps the ad screen open, and dismissal does nothing. The label, icon,
 * button text and description all come from fixed string and drawable resources.
 */
package app.ads;

import android.content.Context;

import com.galratec.musicplayer.ads.builtin.BuiltinAdActivity;

import app.core.AdManager;
import kotlin.jvm.internal.Intrinsics;
import store.StoreLinks;

public final class PromoAd implements AdAction {
    public final int iconRes;
    public final Integer labelRes;
    public final String packageName;

    /**
     * num is the label string resource and may be null, i is the icon drawable resource, and str
     * is the target package.
     */
    public PromoAd(Integer num, int i, String str) {
        this.labelRes = num;
        this.iconRes = i;
        this.packageName = str;
    }

    public boolean launch(BuiltinAdActivity builtinAdActivity) {
        StoreLinks.openOrInstall(builtinAdActivity, this.packageName);
        // Returning true tells AdClickListener not to finish the activity or report a result.
        return true;
    }

    public void onDismiss(AdManager adManager) {
    }

    public String getLabel(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Integer num = this.labelRes;
        // A null label resource yields a null label instead of a lookup.
        if (num == null) {
            return null;
        }
        return context.getString(num.intValue());
    }

    public String getButtonText(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Every promo uses the same button text, whatever app it points to.
        String string = context.getString(2131689633);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.open)");
        return string;
    }

    public int getIconRes(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return this.iconRes;
    }

    public String getDescription(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The description is shared by all promos, unlike the per-ad label.
        String string = context.getString(2131689510);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…ad_check_out_application)");
        return string;
    }
}
