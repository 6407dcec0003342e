package browse;

import java.util.ArrayList;

import app.media.MediaItem;
import nav.Router;
import ui.PageItem;

/**
 * One page of the browse stack at a position: its items and the selected one.
 */
public final class BrowsePage {
    public final Router router;
    public final int position;
    public final ArrayList<Router.Entry<PageItem<MediaItem>>> entries = new ArrayList<>();
    /**
     * -1 means nothing is selected.
     */
    public int selected = -1;

    public BrowsePage(Router router, int position) {
        this.router = router;
        this.position = position;
    }

    /**
     * The selected entry, or null when nothing is selected.
     */
    public final Router.Entry<PageItem<MediaItem>> selectedEntry() {
        // An index left beyond the end after entries shrinks also gives null instead of throwing.
        return selected >= 0 && selected < entries.size() ? entries.get(selected) : null;
    }
}
