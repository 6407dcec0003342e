/*
 * Row action that posts an ActivityConsentAction with a PrivacyPolicyAction callback to the
 * consent helper's handler. The consent flow therefore starts on a later turn of that handler
 * rather than inside the tap.
 */
package app.about;

import app.consent.AdConsentHelper;
import app.consent.ActivityConsentAction;
import app.consent.PrivacyPolicyAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShowConsentAction extends Lambda implements Function0 {

    public final ActivityEnvironment envData;

    public ShowConsentAction(ActivityEnvironment envData) {
        super(0);
        this.envData = envData;
    }

    @Override
    public final Object invoke() {
        ActivityEnvironment env = this.envData;
        AdConsentHelper helper = env.adConsentHelper;

        PrivacyPolicyAction callback = new PrivacyPolicyAction(0, helper);
        ActivityConsentAction action = new ActivityConsentAction(env.activity, helper, callback);
        helper.handler.post(action);

        return Unit.INSTANCE;
    }
}
