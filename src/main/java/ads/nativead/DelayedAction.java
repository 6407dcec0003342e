/*
 * Runs one of four deferred actions chosen by kind, casting target to the type that kind expects.
 * Kind 0 loads an AdUnit, 1 dispatches CHANGED to a playback session's controller, 2 runs a
 * wrapped Runnable, and any other value refreshes a scheduled refresh's owner.
 */
package ads.nativead;

import playback.PlaybackController;
import playback.PlaybackEvent;
import playback.PlaybackSession;
import refresh.ScheduledRefresh;
import sessions.SessionBase;

import android.util.Log;

public final class DelayedAction implements Runnable {
	public final int kind;
	public final Object target;

	public DelayedAction(int i, Object object) {
		this.kind = i;
		this.target = object;
	}

	@Override // java.lang.Runnable
	public final void run() {
		switch (this.kind) {
			case 0:
				AdUnit adUnit = (AdUnit) this.target;
				// Errors from kinds 0 and 2 are caught and logged so they don't propagate out of
				// run; kinds 1 and default let them through.
				try {
					adUnit.load();
				} catch (Throwable error) {
					Log.w("AdHelper", error);
				}
				return;

			case 1:
				SessionBase session = (PlaybackSession) this.target;
				((PlaybackController) session.controller).dispatch(PlaybackEvent.CHANGED);
				return;

			case 2:
				Runnable runnable = (Runnable) this.target;
				try {
					runnable.run();
				} catch (Throwable error) {
					error.printStackTrace();
				}
				return;

			default:
				ScheduledRefresh refresh = (ScheduledRefresh) this.target;
				refresh.owner.refresh();
				return;
		}
	}
}
