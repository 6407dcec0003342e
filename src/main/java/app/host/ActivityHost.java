package app.host;

import app.about.ActivityEnvironment;

/**
 * Gives an action the screen environment, and through it the activity, that it runs for.
 */
public final class ActivityHost {
    /**
     * May be null until an environment is assigned to it.
     */
    public ActivityEnvironment screen;
}
