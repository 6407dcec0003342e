package library;

import java.util.ArrayList;

/**
 * The library's content lists, one entry per list; reload() asks each list to load again.
 */
public final class ContentRegistry {

    /**
     * One content list of the library: its content type and how it reloads.
     */
    public static final class Entry {
        public final int contentType;
        public final Runnable reloader;

        public Entry(int contentType, Runnable reloader) {
            this.contentType = contentType;
            this.reloader = reloader;
        }
    }

    public final ArrayList<Entry> entries = new ArrayList<>();

    public final void add(Entry entry) {
        entries.add(entry);
    }

    public final void reload() {
        // Reloads run in add order on the calling thread; calling add during reload throws
        // ConcurrentModificationException.
        for (Entry entry : entries) {
            entry.reloader.run();
        }
    }
}
