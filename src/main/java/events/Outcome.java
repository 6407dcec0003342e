package events;

/**
 * The result of a finished operation, handed to the callback waiting for it.
 */
public interface Outcome {
}
