/*
 * Receives interstitial load results and hands each one back to the owning InterstitialLoader by
 * posting a task to that loader's handler, so the outcome is handled on the handler's thread.
 * Failures post a HandlerTask with code 1, and successes post an ActionTask with code 2 carrying
 * the loaded ad.
 */
package ads.nativead;

import actions.ActionTask;
import adsdk.LoadError;
import handlers.HandlerTask;
import interstitial.FullScreenAd;

public final class AdLoadCallback extends FullScreenAd.LoadCallback {
	public final InterstitialLoader owner;

	public AdLoadCallback(InterstitialLoader loader) {
		super();
		owner = loader;
	}

	@Override
	public final void onAdFailedToLoad(LoadError loadAdError) {
		final InterstitialLoader interstitialLoader = this.owner;
		interstitialLoader.handler.post(new HandlerTask(1, interstitialLoader));
	}

	@Override
	public final void onAdLoaded(Object interstitialAd) {
		// The ad arrives typed as Object, and this cast requires it to be a FullScreenAd.
		FullScreenAd interstitialAd2 = (FullScreenAd) interstitialAd;
		final InterstitialLoader interstitialLoader = this.owner;
		interstitialLoader.handler.post(new ActionTask(2, interstitialLoader, interstitialAd2));
	}
}
