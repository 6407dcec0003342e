package privacy;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;

import app.consent.ActivityConsentAction;
import app.consent.AdConsentHelper;
import app.consent.ConsentFormAction;
import kotlin.jvm.internal.Intrinsics;
import menu.MenuItemView;

/**
 * The side bar's privacy-options row: shown only while the consent helper says privacy options
 * are required (re-read whenever the consent preferences change); showForm() opens the consent
 * SDK's privacy-options form.
 */
public final class ConsentFormController implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final Activity activity;
    public final MenuItemView row;
    public final AdConsentHelper helper;
    public final FormHolder holder = new FormHolder();

    public ConsentFormController(Activity activity, MenuItemView row, AdConsentHelper helper) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(helper, "adConsentHelper");
        this.activity = activity;
        this.row = row;
        this.helper = helper;
        // Set once here so the row is right before any preference change arrives.
        row.setVisible(helper.privacyOptionsRequired.get());
        helper.prefs.prefs.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // Any changed key re-reads the flag; the key itself is not looked at.
        row.setVisible(helper.privacyOptionsRequired.get());
    }

    /**
     * Posts the privacy-options form on the helper's handler.
     */
    public final void showForm() {
        helper.handler.post(new ActivityConsentAction(activity, helper, new ConsentFormAction(0, helper)));
    }

    /**
     * Dismisses the consent popup if one is on screen.
     */
    public final void dismiss() {
        // The field is cleared before dismissing, so a second call finds nothing and dismisses
        // nothing twice.
        Dialog dialog = holder.dialog;
        holder.dialog = null;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
