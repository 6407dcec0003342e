package app.about;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * OK button of the library details dialog: dismisses the dialog.
 */
public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public DialogDismissListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The activity is kept but not used. Any button only dismisses the dialog.
        dialog.dismiss();
    }
}
