/*
 * Handles clicks on the library toolbar's menu. The search item opens the search page with the
 * controller's environment, and reload makes the content registry load its lists again.
 */
package browser;

import androidx.appcompat.widget.Toolbar;

import com.galratec.musicplayer.R;

import library.ContentRegistry;
import library.LibraryController;
import library.SearchPage;

/**
 * The toolbar's menu for the library: "reload" loads every content list again.
 */
public final class ToolbarActions {
    public final Toolbar toolbar;
    public final LibraryController controller;
    public final ContentRegistry model;

    public ToolbarActions(Toolbar toolbar, LibraryController controller, ContentRegistry model) {
        this.toolbar = toolbar;
        this.controller = controller;
        this.model = model;
        toolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.searchTab) {
                SearchPage.open(controller.env);
                return true;
            }
            // Returning false reports the click as not handled here, so items other than search
            // and reload are left to other menu handling.
            if (item.getItemId() != R.id.reload) {
                return false;
            }
            model.reload();
            return true;
        });
    }
}
