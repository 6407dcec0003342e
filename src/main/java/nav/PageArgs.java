package nav;

import app.about.ActivityEnvironment;

/**
 * What a page is bound with: the activity environment.
 */
public final class PageArgs {
    public final ActivityEnvironment env;

    /**
     * Holds only the environment; nothing else is passed when a page is bound.
     */
    public PageArgs(ActivityEnvironment env) {
        this.env = env;
    }
}
