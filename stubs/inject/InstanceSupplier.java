// Stand-in for javax.inject.Provider as repackaged inside Google datatransport (not served by a reachable registry).
package inject;

/**
 * Supplies an instance of a dependency.
 */
public interface InstanceSupplier {
    Object get();
}
