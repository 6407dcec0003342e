package settings;

import android.view.View;

import app.about.ViewClickListener;

/**
 * A play/pause button with the playing state; a click hands the inverted state to its listener.
 */
public final class ToggleRow {
    public final View view;
    /**
     * Starts false; a click hands the listener the inverse of this value.
     */
    public boolean checked;

    public ToggleRow(View view) {
        this.view = view;
    }

    public final void setOnToggleListener(OnToggleListener listener) {
        // Replaces any earlier click listener on the view, so only the latest listener is told.
        view.setOnClickListener(new ViewClickListener(1, listener, this));
    }

    /**
     * Told when the row is clicked.
     */
    public interface OnToggleListener {
    }
}
