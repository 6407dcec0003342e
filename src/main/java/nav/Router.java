package nav;

import java.util.ArrayList;

/**
 * The back stack of browse pages: opening an entry from the page at a position drops the pages
 * after it and puts the entry on top.
 */
public final class Router {

    /**
     * An entry that can be opened; value is null for an empty selection.
     */
    public static final class Entry<T> {
        public final T value;

        public Entry(T value) {
            this.value = value;
        }
    }

    public final ArrayList<Entry<?>> stack = new ArrayList<>();

    public final void open(int position, Entry<?> entry) {
        // Pages 0..position are kept. For example, with 4 pages, opening from position 1 leaves 2,
        // and the entry becomes the third.
        while (stack.size() > position + 1) {
            stack.remove(stack.size() - 1);
        }
        stack.add(entry);
    }
}
