package items;

/**
 * Loads list items on request; a Handle names one item to load.
 */
public abstract class ItemSource {
    public abstract void load(Handle handle);

    public static final class Handle {
        public final ItemSource source;
        public final int index;

        /**
         * index names one item in its source; nothing here checks its range.
         */
        public Handle(ItemSource source, int index) {
            this.source = source;
            this.index = index;
        }
    }
}
