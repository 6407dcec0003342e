/*
 * Dialog button listener that cancels its dialog whichever button is pressed.
 */
package app.about;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
