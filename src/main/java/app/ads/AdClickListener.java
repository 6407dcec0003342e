/*
 * Handles a click on one ad slot by asking the slot's action to launch. If launch returns false,
 * the ad activity finishes with RESULT_OK, puts the slot's index in the result intent, and skips
 * the exit animation.
 */
package app.ads;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galratec.musicplayer.ads.builtin.BuiltinAdActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AdClickListener implements View.OnClickListener {
    public final AdSlot slot;
    public final BuiltinAdActivity activity;

    public AdClickListener(AdSlot adSlot, BuiltinAdActivity builtinAdActivity) {
        this.slot = adSlot;
        this.activity = builtinAdActivity;
    }

    public final void onClick(View view) {
        AdSlot adSlot = this.slot;
        Intrinsics.checkNotNullParameter(adSlot, "$e");
        BuiltinAdActivity builtinAdActivity = this.activity;
        Intrinsics.checkNotNullParameter(builtinAdActivity, "this$0");
        // A true return leaves the activity open. PromoAd returns true, while RemoveAdsAction
        // returns false, so its index 0 is reported back.
        if (!adSlot.ad.launch(builtinAdActivity)) {
            Intent intent = new Intent();
            intent.putExtra("com.mawges.BuiltinAdActivity.result.index", adSlot.index);
            builtinAdActivity.setResult(Activity.RESULT_OK, intent);
            builtinAdActivity.finish();
            builtinAdActivity.overridePendingTransition(0, 0);
        }
    }
}
