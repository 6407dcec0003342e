package collection;

/**
 * An entry of a collection type's list: the collection it opens and the position to start at.
 */
public final class CollectionItem {
    public final TrackCollection collection;
    public final int position;

    /**
     * Both fields are fixed at construction.
     */
    public CollectionItem(TrackCollection collection, int position) {
        this.collection = collection;
        this.position = position;
    }
}
