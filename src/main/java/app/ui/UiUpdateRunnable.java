package app.ui;

import app.display.DisplayState;
import app.display.DisplayUpdater;

/**
 * Kind 2 (the only one) hands a display state, possibly null, to the updater's view.
 */
public final class UiUpdateRunnable implements Runnable {
    public final int kind;
    public final DisplayUpdater updater;
    public final DisplayState state;

    public UiUpdateRunnable(int kind, DisplayUpdater updater, DisplayState state) {
        this.kind = kind;
        this.updater = updater;
        this.state = state;
    }

    @Override
    public final void run() {
        // kind is not read; a null state is passed through as is, so the view has to accept null.
        updater.view.invoke(state);
    }
}
