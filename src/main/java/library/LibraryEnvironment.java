package library;

import app.about.ActivityEnvironment;

/**
 * What the library tabs are bound with: the activity's environment they live in.
 */
public final class LibraryEnvironment {
    public final ActivityEnvironment host;

    /**
     * Holds only the host; the tabs reach the activity's environment through it.
     */
    public LibraryEnvironment(ActivityEnvironment host) {
        this.host = host;
    }
}
