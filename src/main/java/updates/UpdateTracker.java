package updates;

import java.util.HashMap;

import library.ContentRegistry;

/**
 * Library lists marked as out of date; update(entry) reloads a marked list once and clears its
 * mark.
 */
public final class UpdateTracker {
    public final HashMap<ContentRegistry.Entry, Boolean> needUpdate = new HashMap<>();

    public final void update(ContentRegistry.Entry entry) {
        // remove returns null only for an unmarked entry. Any stored value, FALSE included, counts
        // as a mark, and the list reloads once.
        if (needUpdate.remove(entry) != null) {
            entry.reloader.run();
        }
    }
}
