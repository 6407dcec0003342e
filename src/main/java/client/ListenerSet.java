package client;

import base.WeakListenerList;

/**
 * The CollectionListeners of a CollectionWatcher.
 */
public final class ListenerSet extends WeakListenerList {
}
