/*
 * Holds one loaded interstitial and requests a new one when none is usable. loadAd does nothing
 * while a load is in flight or while the cached ad is still valid. Otherwise it records the
 * current ads-allowed state, sets loading, and starts a load on the loading executor or directly,
 * with AdLoadCallback receiving the result. A valid ad must be present, be no older than three
 * hours, and have been loaded under the same ads-allowed state as now.
 */
package ads.nativead;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.internal.ads.Ab;
import com.google.android.gms.internal.ads.Kb;
import com.google.android.gms.internal.ads.u9;
import com.google.android.gms.internal.ads.uc;

import adclient.ClientConfig;
import adsdk.LoadRequest;
import adutil.AdExecutors;
import gmschecks.Checks;
import interstitial.BackgroundLoadTask;
import interstitial.FullScreenAd;

public final class InterstitialLoader {
	public final Handler handler;
	public final Context context;
	public FullScreenAd interstitialAd;
	public boolean loading;
	public boolean adsEnabled;
	public long lastLoadTime;
	public final AdLoadCallback callback;

	public InterstitialLoader(Context context, Handler handler) {
		this.handler = handler;
		this.context = context;
		this.callback = new AdLoadCallback(this);
		this.adsEnabled = true;
	}

	public final boolean isAdValid() {
		// 10800000 ms is 3 hours. Comparing adsEnabled with the current setting invalidates an ad
		// that was loaded before that setting changed.
		return interstitialAd != null && adsEnabled == isAdsAllowed() && Math.abs(System.currentTimeMillis() - lastLoadTime) <= 10800000L;
	}

	public final boolean isAdsAllowed() {
		Context ctx = context;
		Boolean disabled;
		try {
			disabled = ctx.getResources().getBoolean(2130968581);
		}
		catch (Throwable ignored) {
			ignored.printStackTrace();
			disabled = null;
		}
		// The method returns the negation of the resource value, and a failed resource lookup is
		// treated as false, so ads count as allowed.
		return !(disabled != null ? disabled.booleanValue() : false);
	}

	public final void loadAd() {
		if (!isAdValid() && !loading) {
			adsEnabled = isAdsAllowed();
			loading = true;
			int mode = InterstitialHelper.mode;
			LoadRequest.Builder builder = new LoadRequest.Builder();
			LoadRequest request = new LoadRequest(builder);
			Context ctx = this.context;
			Checks.notNull(ctx, "Context cannot be null.");
			// The check must pass before the request is built, so loadAd is meant to be called on
			// the main thread.
			Checks.mainThread("#008 Must be called on the main UI thread.");
			Kb.a(ctx);
			boolean booleanValue = (Boolean) uc.d.d();
			AdLoadCallback loadCallback = this.callback;
			if (booleanValue) {
				Ab ab = Kb.T9;
				if ((Boolean) ClientConfig.instance.flags.get(ab)) {
					AdExecutors.loading.execute(new BackgroundLoadTask(ctx, request, loadCallback));
					return;
				}
			}
			new u9(ctx, "ca-app-pub-0000000000000000/0000000000", request.payload, 3, loadCallback).a();
		}
	}
}
