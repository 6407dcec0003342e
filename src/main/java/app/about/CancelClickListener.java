/*
 * Cancels the dialog whose button was clicked; both variant branches do exactly the same thing.
 */
package app.about;

import android.content.DialogInterface;

public final class CancelClickListener implements android.content.DialogInterface.OnClickListener{
	public final int variant;

	public CancelClickListener(int variant){
		this.variant = variant;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch(variant) {
			case 0:
				dialog.cancel();
				return;
			default:
				dialog.cancel();
				return;
		}
	}
}
