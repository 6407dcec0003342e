package screens;

import collection.CollectionTypes;

import ui.Presenter;

/**
 * The library tab of the device's playlists.
 */
public final class LogScreen extends CollectionScreen {
    /**
     * Shows CollectionTypes.PLAYLISTS; the parent presenter goes to CollectionScreen as given.
     */
    public LogScreen(Presenter<?> parent) {
        super(parent, CollectionTypes.PLAYLISTS);
    }
}
