package app.display;

/**
 * What a DisplayUpdater's mapper makes of the player's state for the player views; the mapper and
 * the views it feeds agree on the concrete form.
 */
public interface DisplayState {
}
