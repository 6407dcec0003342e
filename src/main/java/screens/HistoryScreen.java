package screens;

import collection.CollectionTypes;

import ui.Presenter;

/**
 * The library tab of the device's artists.
 */
public final class HistoryScreen extends CollectionScreen {
    /**
     * Shows CollectionTypes.ARTISTS; the parent presenter goes to CollectionScreen as given.
     */
    public HistoryScreen(Presenter<?> parent) {
        super(parent, CollectionTypes.ARTISTS);
    }
}
