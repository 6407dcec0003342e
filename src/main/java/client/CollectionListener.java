package client;

/**
 * A CollectionWatcher entry pointing at the view to tell when a collection type changes.
 */
public final class CollectionListener {
    public final View view;

    public interface View {
        void onCollectionChanged(int type);
    }

    /**
     * The watcher holds this weakly, so keep a strong reference or it drops out.
     */
    public CollectionListener(View view) {
        this.view = view;
    }
}
