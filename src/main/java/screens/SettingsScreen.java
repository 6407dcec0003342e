package screens;

import collection.CollectionTypes;

import ui.Presenter;

/**
 * The library tab of the device's genres.
 */
public final class SettingsScreen extends CollectionScreen {
    /**
     * Shows CollectionTypes.GENRES; the parent presenter goes to CollectionScreen as given.
     */
    public SettingsScreen(Presenter<?> parent) {
        super(parent, CollectionTypes.GENRES);
    }
}
