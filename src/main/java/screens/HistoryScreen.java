package screens;

import android.provider.MediaStore;

import ui.Presenter;

/**
 * The library tab of the device's artists.
 */
public final class HistoryScreen extends CollectionScreen {
    public HistoryScreen(Presenter<?> parent) {
        super(parent, MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI, MediaStore.Audio.Artists.ARTIST);
    }
}
