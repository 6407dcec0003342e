/*
 * Shows the device's tracks and scrolls to the settings' position only on the bind that first
 * builds the list.
 */
package screens;

import collection.CollectionTypes;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import library.LibraryEnvironment;

import scan.ScanSettings;

import ui.Presenter;

/**
 * The library tab of the device's tracks; the first bind scrolls to the settings' position.
 */
public final class ScanScreen extends CollectionScreen {
    public final ScanSettings settings;

    public ScanScreen(Presenter<?> parent, ScanSettings settings) {
        super(parent, CollectionTypes.TRACKS);
        this.settings = settings;
    }

    @Override
    public final void onBind(View view, LibraryEnvironment env) {
        // Checked before super.onBind, which adds the list when the page is empty. After that call
        // the count is no longer zero, so later binds keep the user's scroll.
        boolean first = ((ViewGroup) view).getChildCount() == 0;
        super.onBind(view, env);
        if (first) {
            ((RecyclerView) ((ViewGroup) view).getChildAt(0)).scrollToPosition(settings.position);
        }
    }
}
