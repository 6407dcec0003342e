/*
 * Builds the ad objects for one context and handler: two AdUnit instances, an interstitial loader
 * and a native ad loader. It then starts the shared ads initializer at most once. Under the
 * initializer's initLock, the first caller marks it initializing, registers its listener and goes
 * on to the service setup. Later callers only add their listener while it runs, or read and log
 * the status once it is done. The setup runs under serviceLock and, depending on boolean flag
 * lookups, initializes on a background executor, on the loading executor or on the calling thread.
 */
package ads.nativead;

import jobs.InitTask;

import android.content.Context;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.internal.ads.Ab;
import com.google.android.gms.internal.ads.Kb;
import com.google.android.gms.internal.ads.mg;
import com.google.android.gms.internal.ads.uc;

import adclient.AdsInitializer;
import adclient.ClientConfig;
import adclient.InitializationListener;
import adutil.AdExecutors;
import adutil.AdLog;
import kotlin.collections.CollectionsKt;
import workers.DispatchTask;

import java.util.List;

public final class AdManager {
	public final AdUnit primaryUnit;
	public final AdUnit secondaryUnit;
	public final List<AdUnit> units;
	public final InterstitialLoader interstitial;
	public final NativeAdLoader settings;

	public AdManager(Context context, Handler handler) {
		this.primaryUnit = new AdUnit(handler, context, "0000000000");
		this.secondaryUnit = new AdUnit(handler, context, "1111111111");
		this.units = CollectionsKt.listOf(new AdUnit[]{this.primaryUnit, this.secondaryUnit});
		this.interstitial = new InterstitialLoader(context, handler);
		NativeAdLoader nativeAdLoader = new NativeAdLoader();
		nativeAdLoader.handler = handler;
		nativeAdLoader.context = context;
		nativeAdLoader.retryDelay = 1000;
		// Backdating lastLoadTime by exactly retryDelay lets the first loadNativeAd call pass its
		// elapsed-time check at once, because an elapsed time of 1000 is not below 1000.
		nativeAdLoader.lastLoadTime = System.currentTimeMillis() - nativeAdLoader.retryDelay;
		this.settings = nativeAdLoader;
		InitCallback callback = new InitCallback();
		AdsInitializer initializer = AdsInitializer.getInstance();
		Object initLock = initializer.initLock;
		// only the first caller goes on to start the initialization
		startInitialization: {
			synchronized (initLock) {
				if (initializer.initializing) {
					initializer.listeners.add(callback);
				} else {
					if (!initializer.initialized) {
						initializer.initializing = true;
						initializer.listeners.add(callback);
						break startInitialization;
					}
					// When initialization is already done, only the current status is read and
					// logged, and this callback is not added to the listeners.
					initializer.currentStatus();
					Log.d("AdHelper", "Ads initialized");
				}
				// Both non-starting branches return here, so only the caller that broke out of the
				// labeled block reaches the service setup below.
				return;
			}
		}
		synchronized (initializer.serviceLock) {
			try {
				// lets the catch below compile when the calls declare no RemoteException
				if (false) {
					throw (RemoteException) null;
				}
				// A RemoteException from connecting or from setting the listener or adapter
				// creator is only logged, and the executor choice below still runs.
				initializer.connect(context);
				initializer.service.setInitializationListener(new InitializationListener(initializer));
				initializer.service.setAdapterCreator(new mg());
			}
			catch (RemoteException e) {
				AdLog.warn("MobileAdsSettingManager initialization failed", e);
			}

			Kb.a(context);
			Ab ab = Kb.S9;
			// Both boolean lookups must be true to initialize in the background; otherwise a
			// second pair decides between the loading executor and running synchronously on this
			// thread.
			if (((Boolean) uc.a.d()).booleanValue() && ((Boolean) ClientConfig.instance.flags.get(ab)).booleanValue()) {
				AdLog.info("Initializing on bg thread");
				AdExecutors.background.execute(new DispatchTask(8, initializer, context));
			} else  {
				if (((Boolean) uc.b.d()).booleanValue() && ((Boolean) ClientConfig.instance.flags.get(ab)).booleanValue()) {
					AdExecutors.loading.execute(new InitTask(1, initializer, context));
				} else {
					AdLog.info("Initializing on calling thread");
					initializer.runInitialization(context);
				}
			}
		}
	}
}
