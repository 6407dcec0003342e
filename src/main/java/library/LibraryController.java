package library;

import app.about.ActivityEnvironment;
import browser.ToolbarActions;
import updates.UpdateTracker;

/**
 * State of the library screen: its content lists (model), those MediaStore marked as changed
 * (updates, run on resume) and the toolbar actions bound to them.
 */
public final class LibraryController {
    public final ActivityEnvironment env;
    public final ContentRegistry model = new ContentRegistry();
    public final UpdateTracker updates = new UpdateTracker();
    /**
     * Not set by the constructor; it stays null until assigned.
     */
    public ToolbarActions toolbarActions;

    public LibraryController(ActivityEnvironment env) {
        this.env = env;
    }
}
