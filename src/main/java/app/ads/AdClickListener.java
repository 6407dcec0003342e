package app.ads;

import android.content.Intent;
import android.view.View;

import com.galratec.musicplayer.ads.builtin.BuiltinAdActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for one ad slot on the built-in ad screen.
 */
public final class AdClickListener implements View.OnClickListener {
    public final AdSlot $e;
    public final BuiltinAdActivity this$0;

    public AdClickListener(AdSlot adSlot, BuiltinAdActivity builtinAdActivity) {
        this.$e = adSlot;
        this.this$0 = builtinAdActivity;
    }

    public final void onClick(View view) {
        AdSlot adSlot = this.$e;
        Intrinsics.checkNotNullParameter(adSlot, "$e");
        BuiltinAdActivity builtinAdActivity = this.this$0;
        Intrinsics.checkNotNullParameter(builtinAdActivity, "this$0");
        // If the ad does not handle the click itself, the slot index is returned as an OK result
        // and the screen closes without animation.
        if (!adSlot.ad.launch(builtinAdActivity)) {
            Intent intent = new Intent();
            intent.putExtra("com.mawges.BuiltinAdActivity.result.index", adSlot.index);
            builtinAdActivity.setResult(-1, intent);
            builtinAdActivity.finish();
            builtinAdActivity.overridePendingTransition(0, 0);
        }
    }
}
