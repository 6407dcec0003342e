package screens;

import android.provider.MediaStore;

import ui.Presenter;

/**
 * The library tab of the device's albums.
 */
public final class NotesScreen extends CollectionScreen {
    public NotesScreen(Presenter<?> parent) {
        super(parent, MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, MediaStore.Audio.Albums.ALBUM);
    }
}
