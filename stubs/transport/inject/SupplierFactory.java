// Stand-in for dagger.internal.Factory as repackaged inside Google datatransport (not served by a reachable registry).
package transport.inject;

import inject.InstanceSupplier;

/**
 * A generated supplier that builds its instance from other suppliers.
 */
public interface SupplierFactory extends InstanceSupplier {
}
