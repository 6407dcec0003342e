package app.about;

import app.consent.AdConsentHelper;
import consent.ConsentRequest;
import consent.ConsentRunner;
import core.Done;
import functions.Action0;
import lang.FunctionBase;

public final class ShowConsentAction extends FunctionBase implements Action0 {

    public final ActivityEnvironment envData;

    public ShowConsentAction(ActivityEnvironment envData) {
        super(0);
        this.envData = envData;
    }

    @Override
    public final Object invoke() {
        ActivityEnvironment env = this.envData;
        AdConsentHelper helper = env.adConsentHelper;

        ConsentRequest callback = new ConsentRequest(0, helper);
        ConsentRunner action = new ConsentRunner(env.activity, helper, callback);
        // The consent request is posted on the helper's handler, not run in this call.
        helper.handler.post(action);

        return Done.INSTANCE;
    }
}
