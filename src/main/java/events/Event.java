package events;

/**
 * Something that happened, handed by a dispatcher to its EventSink.
 */
public interface Event {
}
