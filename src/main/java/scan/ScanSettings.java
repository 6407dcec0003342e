package scan;

/**
 * Which collection a screen lists: its type, its id and the position to show first.
 */
public final class ScanSettings {
    /**
     * collectionType and collectionId pick the collection; position picks its first shown entry.
     */
    public final int collectionType;
    public final long collectionId;
    public final int position;

    public ScanSettings(int collectionType, long collectionId, int position) {
        this.collectionType = collectionType;
        this.collectionId = collectionId;
        this.position = position;
    }
}
