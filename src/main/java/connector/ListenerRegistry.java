package connector;

import kotlin.jvm.functions.Function0;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The listeners of a connector's service, held weakly (DispatchRunnable 0 adds them on the
 * handler). dispatch hands an event, with the service the supplier gives, to each live listener.
 */
public abstract class ListenerRegistry<S, C, X> {
    public final Function0<S> serviceSupplier;
    public final ArrayList<WeakReference<C>> listeners = new ArrayList<>();

    public ListenerRegistry(Function0<S> serviceSupplier) {
        this.serviceSupplier = serviceSupplier;
    }

    public final void dispatch(X event) {
        S service = serviceSupplier.invoke();
        // Iterating a copy lets deliver add or remove listeners safely. Cleared references are
        // skipped, not removed.
        for (WeakReference<C> reference : new ArrayList<>(listeners)) {
            C listener = reference.get();
            if (listener != null) {
                deliver(listener, service, event);
            }
        }
    }

    public abstract void deliver(C listener, S service, X event);
}
