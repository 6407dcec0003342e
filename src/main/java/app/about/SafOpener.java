/*
 * Coordinates persisting a URI picked through SAF. The constructor registers a SafResultListener
 * on the event bus under 201, and that listener runs BackgroundTask to store the URI and take its
 * permission. postResult then posts the outcome to the host handler as a SafResultTask.
 */
package app.about;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import consent.forms.PersistedUris;

import android.app.Activity;
import android.net.Uri;

public final class SafOpener {

	public final ActivityEnvironment host;
	public final Activity context;
	public final Function2<Uri, Boolean, Unit> callback;
	public final PersistedUris permissions;
	
	/**
	 * Registers the listener that persists the uri picked through SAF;
	 * the outcome is reported through the callback.
	 */
	public SafOpener(ActivityEnvironment host, UriResultHandler callback) {
		this.host = host;
		this.callback = callback;
		this.context = host.activity;
		this.permissions = new PersistedUris(context);
		SafResultListener activityCallback = new SafResultListener(this);
		host.eventBus.callbacks.append(201,
				activityCallback);
	}
	
	/**
	 * Builds preference keys for the URI slots: keyFor(1) gives "saved_1" for the newest URI and
	 * keyFor(2) gives "saved_2" for the one before.
	 */
	public static String keyFor(int depth) {
		return "saved_" + depth;
	}
	
	public final void postResult(Uri uri, boolean callbackStatus) {
		host.handler.post(new SafResultTask(this, uri, callbackStatus));
	}
}
