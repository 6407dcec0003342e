package screens;

import collection.CollectionTypes;

import ui.Presenter;

/**
 * The library tab of the device's albums.
 */
public final class NotesScreen extends CollectionScreen {
    /**
     * Shows CollectionTypes.ALBUMS; the parent presenter goes to CollectionScreen as given.
     */
    public NotesScreen(Presenter<?> parent) {
        super(parent, CollectionTypes.ALBUMS);
    }
}
