package common;

import app.about.ActivityEnvironment;
import app.about.SavedStateAction;

/**
 * Run once billing is ready, after the play/pause button paused playback (kind 1): unless the user
 * has bought Pro, an interstitial is shown (SavedStateAction 1 with the ad manager, or the built-in
 * ad while none is loaded).
 */
public final class EnvCallback implements Runnable {
    /**
     * kind is stored, but run does not read it.
     */
    public final int kind;
    public final ActivityEnvironment env;

    public EnvCallback(int kind, ActivityEnvironment env) {
        this.kind = kind;
        this.env = env;
    }

    @Override
    public final void run() {
        // Pro buyers never get the action. Everyone else has the ad action posted to the consent
        // helper.
        if (!env.billing.pro) {
            env.adConsentHelper.postAction(new SavedStateAction(1, env));
        }
    }
}
