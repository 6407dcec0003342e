/*
 * A menu action that reaches both billing and the activity through its ActivityEnvironment.
 * Invoking it returns Unit, as Function0 requires.
 */
package app.about;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * "Upgrade to Pro": starts the Pro purchase through billing.
 */
public final class UpgradeAction extends Lambda implements Function0 {
    public final ActivityEnvironment env;

    public UpgradeAction(ActivityEnvironment env) {
        super(0);
        this.env = env;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        env.billing.purchase(env.activity);
        return Unit.INSTANCE;
    }
}
