package screens;

import android.provider.MediaStore;

import ui.Presenter;

/**
 * The library tab of the device's genres.
 */
public final class SettingsScreen extends CollectionScreen {
    public SettingsScreen(Presenter<?> parent) {
        super(parent, MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI, MediaStore.Audio.Genres.NAME);
    }
}
