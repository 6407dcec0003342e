package base;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Listeners held weakly, so a listener that is gone drops out by itself.
 */
public class WeakListenerList {
    public final ArrayList<WeakReference<Object>> references = new ArrayList<>();

    /**
     * Only a weak reference is kept, so the caller must hold the listener strongly or it drops
     * out.
     */
    public final void add(Object listener) {
        this.references.add(new WeakReference<>(listener));
    }

    /**
     * Removes the references whose listener was collected.
     */
    public final void prune() {
        // Removal goes through the iterator, because removing from the list inside the loop would
        // throw ConcurrentModificationException.
        for (Iterator<WeakReference<Object>> iterator = this.references.iterator(); iterator.hasNext();) {
            if (iterator.next().get() == null) {
                iterator.remove();
            }
        }
    }
}
