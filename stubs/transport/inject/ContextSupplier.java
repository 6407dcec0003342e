// Stand-in for dagger.internal.InstanceFactory<Context> inside Google datatransport (not served by a reachable registry).
package transport.inject;

import android.content.Context;

import inject.InstanceSupplier;

/**
 * Supplies the one Context it was built with.
 */
public final class ContextSupplier implements InstanceSupplier {
    private final Context context;

    /**
     * Unlike Dagger, accepts null.
     */
    public ContextSupplier(Context context) {
        this.context = context;
    }

    @Override
    public Context get() {
        return context;
    }
}
