package events;

/**
 * Receives the events a dispatcher delivers, on the dispatcher's thread.
 */
public interface EventSink {
    /**
     * Runs on the dispatcher's thread, so slow work here delays every later event.
     */
    void deliver(Event event);
}
