/*
 * Receives the picker's result. On RESULT_OK with a data URI, it runs BackgroundTask on the
 * preference executor to persist that URI; any other result is ignored and no callback is made.
 */
package app.about;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import ui.ActivityResults;

public final class SafResultListener implements ActivityResults.Callback {
	
	public final SafOpener host;
	
	public SafResultListener(SafOpener host) {
		this.host = host;
	}
	
	@Override
	public final void onActivityResult(int resultCode, Intent data) {
		if(resultCode == Activity.RESULT_OK && data != null) {
			Uri uri = data.getData();
			if(uri != null) {
				// Only the read grant bit of the result flags is kept, and it is what
				// takePersistableUriPermission later receives.
				int flags = data.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION;
				BackgroundTask r = new BackgroundTask(host, uri, flags);
				host.host.prefs.execute(r);
			}
		}
	}
}
