/*
 * Runs one of two collection-change actions, chosen by the id given as the constructor's second
 * argument. With id 0 the target is a ServiceClient: if the collection behind the queue's current
 * entry has the given type, the queue is cleared, and a CollectionEvent for that type is then
 * dispatched either way. Any other id treats the target as a CollectionWatcher and tells the view
 * of each listener that is still reachable which collection type changed.
 */
package app.playback;

import com.galratec.musicplayer.audioservice.ServiceClient;

import java.lang.ref.WeakReference;
import java.util.Iterator;

import base.Watcher;
import base.WeakListenerList;
import client.CollectionListener;
import client.CollectionWatcher;
import client.ListenerSet;
import collection.TrackCollection;
import events.CollectionEvent;

public final class CollectionCheckTask implements Runnable {
    public final int id;
    public final int collectionType;
    public final Object target;

    /**
     * Argument order differs from field order: the first int is the collection type and the second
     * is the variant id, as in CollectionTypeTask's call (type, 0, client).
     */
    public CollectionCheckTask(int i, int i2, Object obj) {
        this.id = i2;
        this.collectionType = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.id;
        int i2 = this.collectionType;
        Object obj = this.target;
        switch (i) {
            case 0:
                ServiceClient serviceClient = (ServiceClient) obj;
                PlaybackQueue queue = serviceClient.queue;
                QueueState state = (QueueState) queue.state;
                TrackCollection collection = null;
                QueueState.Entry entry = state.current;
                if (entry != null) {
                    collection = entry.collection;
                }
                // With no current entry or no collection, i3 stays 0, so in that case the queue is
                // cleared only when the requested type is also 0.
                int i3 = 0;
                if (collection != null) {
                    i3 = collection.type;
                }
                if (i3 == i2) {
                    queue.clear();
                }
                CollectionEvent collectionEvent = new CollectionEvent(i2, 1, serviceClient);
                serviceClient.dispatcher.dispatch(collectionEvent);
                return;
            default:
                Watcher watcher = (CollectionWatcher) obj;
                WeakListenerList listenerList = (ListenerSet) watcher.listeners;
                listenerList.getClass();
                // Pruning happens before iteration; a listener collected after that still yields
                // null from get(), which the check below skips.
                listenerList.prune();
                for (Iterator iterator = listenerList.references.iterator(); iterator.hasNext();) {
                    WeakReference weakReference = (WeakReference) iterator.next();
                    Object obj2 = weakReference.get();
                    if (obj2 != null) {
                        ((CollectionListener) obj2).view.onCollectionChanged(i2);
                    }
                }
                return;
        }
    }
}
