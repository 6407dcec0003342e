/*
 * Describes one offer on the built-in ad screen: its texts and icon taken from a Context, a launch
 * step, and a hook that receives the AdManager on dismissal.
 */
package app.ads;

import android.content.Context;

import com.galratec.musicplayer.ads.builtin.BuiltinAdActivity;

import app.core.AdManager;

public interface AdAction {
    String getButtonText(Context context);

    String getDescription(Context context);

    int getIconRes(Context context);

    String getLabel(Context context);

    boolean launch(BuiltinAdActivity activity);

    void onDismiss(AdManager adManager);
}
