package ui;

import android.content.Intent;
import android.util.SparseArray;

/**
 * Routes Activity.onActivityResult to the callback registered for its request code.
 */
public final class ActivityResults {

    public interface Callback {
        void onActivityResult(int resultCode, Intent data);
    }

    /**
     * Keyed by request code. A SparseArray keeps one callback per code, and a later put replaces
     * the earlier one.
     */
    public final SparseArray<Callback> callbacks = new SparseArray<>();

    /**
     * Returns false when no callback is registered for the request code.
     */
    public final boolean dispatch(int requestCode, int resultCode, Intent data) {
        Callback callback = callbacks.get(requestCode);
        if (callback == null) {
            return false;
        }
        // The callback stays registered, so it also gets later results for the same code.
        callback.onActivityResult(resultCode, data);
        return true;
    }
}
