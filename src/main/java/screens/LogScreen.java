package screens;

import android.provider.MediaStore;

import ui.Presenter;

/**
 * The library tab of the device's playlists.
 */
public final class LogScreen extends CollectionScreen {
    public LogScreen(Presenter<?> parent) {
        super(parent, MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, MediaStore.Audio.Playlists.NAME);
    }
}
