/*
 * Works like ShowConsentAction but uses a ConsentFormAction callback and an activity passed in
 * separately. It posts an ActivityConsentAction to the shared consent helper's handler and returns
 * Unit, so the form opens on a later turn of that handler.
 */
package app.about;

import android.app.Activity;

import app.consent.AdConsentHelper;
import app.consent.ActivityConsentAction;
import app.consent.ConsentFormAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShowPrivacyForm extends Lambda implements Function0 {

    public final ActivityEnvironment env;

    public final Activity activity;

    public ShowPrivacyForm(ActivityEnvironment env, Activity activity) {
        super(0);
        this.env = env;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        AdConsentHelper helper = env.adConsentHelper;
        ConsentFormAction callback = new ConsentFormAction(0, helper);
        ActivityConsentAction action = new ActivityConsentAction(activity, helper, callback);
        helper.handler.post(action);

        return Unit.INSTANCE;
    }

}
