/*
 * Requests native ads one load at a time with exponential backoff. loadNativeAd returns early
 * while an ad is cached, or while fewer than retryDelay ms have passed since the last attempt.
 * Otherwise it quadruples the delay, up to 5 minutes. It then builds a loader service for the ad
 * unit with muted video and native options, attaches a NativeAdListener that reports back through
 * this object's handler, and issues a load request.
 */
package ads.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.Gh;
import com.google.android.gms.internal.ads.Vc;
import com.google.android.gms.internal.ads.mg;

import adclient.ClientFactory;
import adclient.ClientRegistry;
import adclient.FallbackLoader;
import adclient.FallbackLoaderStub;
import adclient.LoaderService;
import adclient.LoaderServiceTask;
import adclient.VideoSettings;
import adsdk.AdLoaderHandle;
import adsdk.LoadRequest;
import adsdk.VideoConfig;
import adutil.AdLog;
import gmschecks.Checks;
import nativeads.NativeAdHandle;

public final class NativeAdLoader {
	public long lastLoadTime;
	public NativeAdHandle nativeAd;
	public int retryDelay;
	public Handler handler;
	public Context context;

	public final void loadNativeAd() {
		if (this.nativeAd != null) {
			return;
		}
		long currentTimeMillis = System.currentTimeMillis();
		if (currentTimeMillis - this.lastLoadTime < this.retryDelay) {
			return;
		}
		this.lastLoadTime = currentTimeMillis;
		// The delay grows 1000, 4000, 16000, 64000, 256000 and then stays at 300000 ms; nothing in
		// this class lowers it again.
		this.retryDelay = Math.min(this.retryDelay * 4, 300000);
		VideoConfig.Builder videoBuilder = new VideoConfig.Builder();
		// Video in loaded native ads starts muted.
		videoBuilder.startMuted = true;
		VideoConfig videoConfig = new VideoConfig(videoBuilder);
		Context adContext = this.context;
		Checks.notNull(adContext, "context cannot be null");
		ClientFactory factory = ClientRegistry.instance.factory;
		mg adapterCreator = new mg();
		LoaderService service = (LoaderService) new LoaderServiceTask(factory, adContext, "ca-app-pub-0000000000000000/1111111111", adapterCreator).run(adContext, false);
		NativeAdListener listener = new NativeAdListener(this);
		// the if (false) throws let the catches compile when the calls declare no RemoteException
		try {
			if (false) {
				throw (RemoteException) null;
			}
			service.addNativeAdListener(new Gh(listener));
		}
		catch (RemoteException e) {
			AdLog.warn("Failed to add google native ad listener", e);
		}
		try {
			if (false) {
				throw (RemoteException) null;
			}
			service.setNativeAdOptions(new Vc(4, false, -1, false, 1, new VideoSettings(videoConfig), false, 0, 0, false, 0));
		}
		catch (RemoteException e) {
			AdLog.warn("Failed to specify native ad options", e);
		}
		AdLoaderHandle adLoader;
		try {
			if (false) {
				throw (RemoteException) null;
			}
			adLoader = new AdLoaderHandle(adContext, service.build());
		}
		catch (RemoteException e) {
			// If building fails, a loader backed by a stub takes its place, so the load call below
			// still has a target.
			AdLog.error("Failed to build AdLoader.", e);
			FallbackLoaderStub stub = new FallbackLoaderStub();
			adLoader = new AdLoaderHandle(adContext, new FallbackLoader(stub));
		}
		int mode = InterstitialHelper.mode;
		LoadRequest.Builder requestBuilder = new LoadRequest.Builder();
		adLoader.load(new LoadRequest(requestBuilder));
	}
}
