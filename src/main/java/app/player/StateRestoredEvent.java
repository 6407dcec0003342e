package app.player;

/**
 * Posted on a player's events once its saved state has been pushed back into its sink.
 */
public final class StateRestoredEvent {
}
