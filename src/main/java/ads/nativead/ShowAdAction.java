/*
 * Tries to show the loader's interstitial over the activity given at construction. It returns true
 * when a valid ad was present, and otherwise starts a load and returns false; the invoke argument
 * is ignored.
 */
package ads.nativead;

import android.app.Activity;

import com.galratec.musicplayer.MainActivity;

import kotlin.jvm.functions.Function1;
import interstitial.FullScreenAd;
import kotlin.jvm.internal.Lambda;

public final class ShowAdAction extends Lambda implements Function1 {
	public final InterstitialLoader controller;
	public final Activity activity;

	public ShowAdAction(InterstitialLoader interstitialLoader, MainActivity mainActivity) {
		super(1);
		controller = interstitialLoader;
		activity = mainActivity;
	}

	@Override
	public final Object invoke(Object obj) {
		InterstitialLoader interstitialLoader = controller;
		if (!interstitialLoader.isAdValid()) {
			interstitialLoader.loadAd();
			return false;
		}
		AdCallbackAdapter callback = new AdCallbackAdapter();
		FullScreenAd interstitialAd = interstitialLoader.interstitialAd;
		if (interstitialAd != null) {
			interstitialAd.setShowCallback(callback);
			interstitialAd.show(activity);
		}
		// The ad is cleared after one show, so the following loadAd passes its validity check and
		// starts fetching the next ad.
		interstitialLoader.interstitialAd = null;
		interstitialLoader.loadAd();
		return true;
	}
}
