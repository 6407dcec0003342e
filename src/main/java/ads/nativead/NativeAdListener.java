/*
 * Receives each loaded native ad and posts a DeliveryTask carrying it to the owning loader's
 * handler; owner must be a NativeAdLoader, or the cast fails.
 */
package ads.nativead;

import android.os.Handler;

import com.google.android.gms.internal.ads.Fh;
import com.galratec.musicplayer.audioservice.ServiceClient;

import deliveries.DeliveryTask;
import nativeads.NativeAdHandle;

public final class NativeAdListener implements NativeAdHandle.LoadedListener, ServiceClient.EventListener {
	public final Object owner;

	public NativeAdListener(Object obj) {
		this.owner = obj;
	}

	@Override
	public void onNativeAdLoaded(Fh ad) {
		NativeAdLoader loader = (NativeAdLoader) this.owner;
		DeliveryTask task = new DeliveryTask(1, loader, ad);
		Handler handler = loader.handler;
		handler.post(task);
	}
}
