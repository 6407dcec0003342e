/*
 * Supplies a show callback whose failure, dismissal and shown hooks do nothing when invoked.
 */
package ads.nativead;

import adsdk.ShowError;
import showcallbacks.ShowCallback;

public final class AdCallbackAdapter extends ShowCallback {
	@Override
	public final void onShowFailed(ShowError adError) {

	}

	@Override
	public final void onDismissed() {

	}

	@Override
	public final void onShown() {
	}
}
