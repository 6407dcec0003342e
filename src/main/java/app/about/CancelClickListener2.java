/*
 * Dialog button listener that cancels its dialog on any click; both branches of kind make the same
 * cancel call.
 */
package app.about;

import android.content.DialogInterface;

public final class CancelClickListener2 implements DialogInterface.OnClickListener {

    public final int kind;

    public CancelClickListener2(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
        case 0:
            dialog.cancel();
            return;

        default:
            dialog.cancel();
            return;
        }
    }

}
