/*
 * Dialog button listener whose behavior depends on an int mode fixed at construction; the progress
 * dialog's cancel button uses mode 0 to end the active progress session.
 */
package app.about;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;

    public DialogClickListener(int i) {
        this.mode = i;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Mode 0 closes the active progress session; any other mode cancels the dialog.
        switch (this.mode) {
            case 0:
                // LOCK is held so activeSession cannot be swapped between the null check and
                // close. close takes the same lock again, which Java's reentrant monitors allow.
                synchronized (ProgressDialogHelper.LOCK) {
                    ProgressDialogHelper.ProgressSession progressSession = ProgressDialogHelper.activeSession;
                    if (progressSession != null) {
                        progressSession.close();
                    }
                }
                return;
            default:
                dialogInterface.cancel();
                return;
        }
    }
}
