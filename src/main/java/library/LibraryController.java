package library;

import app.about.ActivityEnvironment;
import browser.ToolbarActions;

/**
 * State of the library screen: its content lists (model) and the toolbar actions bound to them.
 */
public final class LibraryController {
    public final ActivityEnvironment env;
    public final ContentRegistry model = new ContentRegistry();
    public ToolbarActions toolbarActions;

    public LibraryController(ActivityEnvironment env) {
        this.env = env;
    }
}
