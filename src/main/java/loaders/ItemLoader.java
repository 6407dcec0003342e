package loaders;

import java.util.HashMap;

import items.ItemSource;

/**
 * The item loads asked for and not yet done; reload starts a pending one again.
 */
public final class ItemLoader {
    public final HashMap<ItemSource.Handle, Boolean> pending = new HashMap<>();

    public final void reload(ItemSource.Handle handle) {
        // The handle is marked first, so it counts as pending while load runs.
        this.pending.put(handle, Boolean.TRUE);
        handle.source.load(handle);
    }
}
