/*
 * Drives one native ad slot inside a container view. On construction it registers a destroy action
 * in the consent registry, keyed by this controller. destroy releases and hides the bound ad and
 * then unregisters. maybeRefreshNative takes the native loader's cached ad, clears it, triggers a
 * new load and binds the taken ad. It does this at most once per 60 seconds, and only while active
 * and not paused. requestAd posts a task carrying a fresh lock object when a show is pending.
 */
package ads.nativead;

import android.widget.FrameLayout;

import app.consent.AdConsentHelper;
import kotlin.Unit;
import jobs.PostedTask;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import nativeads.NativeAdHandle;
import android.view.View;

public final class NativeAdController
{
	public final AdConsentHelper consent;
	public final NativeAdBinder viewHolder;
	public long lastShownTime;
	public boolean pendingShow;
	public boolean paused;
	public Object lock;
	public boolean active;
	public boolean adShown;


	public NativeAdController(AdConsentHelper adConsentHelper, FrameLayout adContainerView) {
		this.consent = adConsentHelper;
		this.viewHolder = new NativeAdBinder(adConsentHelper, adContainerView);
		final class DestroyAction extends Lambda implements Function0
		{
			public DestroyAction() {
				super(0);
			}

			@Override
			public final Object invoke() {
				NativeAdController.this.destroy();
				return Unit.INSTANCE;
			}
		}
		DestroyAction destroyAction = new DestroyAction();
		NativeAdRegistry consentManager = adConsentHelper.registry;
		consentManager.callbacks.put(this, destroyAction);
		lock = new Object();
		active = true;
	}

	public final void requestAd() {
		// Replacing lock first means any task posted earlier holds an older object than the
		// current lock.
		lock = new Object();
		if (pendingShow) {
			if (active && !paused) {
				final Object lock2 = new Object();
				lock = lock2;
				PostedTask task = new PostedTask(1, this, lock2);
				consent.handler.post(task);
			}
		}
	}

	public final void destroy() {
		this.paused = true;
		if (this.pendingShow) {
			// pendingShow is cleared before requestAd is called, so requestAd only replaces lock
			// here and posts nothing.
			this.pendingShow = false;
			requestAd();
		}
		NativeAdViewHolder h = (NativeAdViewHolder) viewHolder.getState();
		if (h != null) {
			NativeAdHandle nativeAd = h.nativeAdRef;
			if (nativeAd != null) {
				nativeAd.destroy();
			}
			h.nativeAdRef = null;
			h.view.setVisibility(View.GONE);
		}
		NativeAdRegistry consentManager = consent.registry;
		consentManager.callbacks.remove(this);
	}

	public final void maybeRefreshNative() {
		if (this.paused) {
			return;
		}
		if (this.active) {
			long currentTimeMillis = System.currentTimeMillis();
			if (currentTimeMillis - this.lastShownTime > 60000) {
				AdManager manager = consent.formLoader.manager;
				if (manager == null) {
					return;
				}
				NativeAdLoader loader = manager.settings;
				if (loader == null) {
					return;
				}
				NativeAdHandle nativeAd = loader.nativeAd;
				// The cached ad is taken and cleared before loadNativeAd runs, because that method
				// returns early while an ad is cached.
				loader.nativeAd = null;
				loader.loadNativeAd();
				if (nativeAd == null) {
					return;
				}
				try {
					viewHolder.bindNativeAd(nativeAd);
				} catch (Throwable e2) {
					e2.printStackTrace();
				}
				this.adShown = true;
				// lastShownTime only advances when an ad was taken, so if the loader had nothing
				// cached the next call tries again immediately.
				this.lastShownTime = currentTimeMillis;
				return;
			}

		}
	}

}
