package privacy;

import android.app.Dialog;

/**
 * Holds the consent popup that is on screen, if any, so its owner can dismiss it.
 */
public final class FormHolder {
    /**
     * Null when no popup is shown; dismiss() clears it before dismissing.
     */
    public Dialog dialog;
}
