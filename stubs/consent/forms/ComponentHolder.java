// Stand-in for the UMP consent SDK's internal Dagger-style Provider (the type behind its DelegateFactory), not served by a reachable registry.
package consent.forms;

/**
 * Holds a component of the consent-form object graph and hands it out on request.
 */
public interface ComponentHolder {
    Object getWrappedObject();
}
