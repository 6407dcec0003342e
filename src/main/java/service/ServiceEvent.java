package service;

/**
 * An event a service connector dispatches to its listeners, named by its code.
 */
public final class ServiceEvent {
    public final int code;

    /**
     * The code alone names the event; the event carries no other data.
     */
    public ServiceEvent(int code) {
        this.code = code;
    }
}
