package app.about;

import android.app.Activity;

import app.consent.AdConsentHelper;
import consent.ConsentRunner;
import consent.PrivacyOptionsRequest;
import core.Done;
import functions.Action0;
import lang.FunctionBase;

public final class ShowPrivacyForm extends FunctionBase implements Action0 {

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
        PrivacyOptionsRequest callback = new PrivacyOptionsRequest(0, helper);
        // Uses the given activity, not env.activity. The request is posted on the helper's
        // handler, so the form opens later.
        ConsentRunner action = new ConsentRunner(activity, helper, callback);
        helper.handler.post(action);

        return Done.INSTANCE;
    }

}
