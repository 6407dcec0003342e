/*
 * Runs blocking work for three callers, chosen by variant, and posts each result back. Variant 0
 * stores a picked URI for a SafOpener and takes a persistable permission for it, then reports
 * success through postResult. Variant 1 counts the entries the service's MediaIndex returns for a
 * content type and hands the count to a ResultTask on the client's executor. Any other variant
 * loads the item at one position from an ItemSource and posts it to the source's handler in a
 * CallbackTask. flag carries the permission flags, the content type or the position, respectively.
 */
package app.about;

import kotlin.jvm.functions.Function1;

import browser.ItemSource;
import consent.forms.PersistedUris;
import media.MediaCursor;
import app.media.MediaItem;
import mediaindex.MediaIndex;
import app.playback.ResultTask;
import tasks.CallbackTask;

import com.galratec.musicplayer.audioservice.ServiceClient;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.UriPermission;
import android.net.Uri;
import android.util.Log;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class BackgroundTask implements Runnable {
	public final Object target;
	public final int flag;
	public final int variant;
	public final Object argument;
	
	public BackgroundTask(int flag, int variant, Object target, Object argument) {
		this.target = target;
		this.flag = flag;
		this.variant = variant;
		this.argument = argument;
	}
	
	/**
	 * Always variant 0; flags are the grant flags that takePersistableUriPermission will receive.
	 */
	public BackgroundTask(SafOpener host, Uri uri, int flags) {
		this.variant = 0;
		this.target = host;
		this.argument = uri;
		this.flag = flags;
	}
	
	@Override
	public final void run() {
		switch(this.variant) {
			case 0: {
				SafOpener host = (SafOpener)this.target;
				Context context = host.context;
				// Two slots hold the two newest URIs: keyFor(1) is the latest and keyFor(2) the
				// one before it. The slot 2 URI is about to be overwritten, so its permission is
				// released first.
				SharedPreferences preferences = context.getSharedPreferences(context.getPackageName() + ".SAFOpener", Context.MODE_PRIVATE);
				String key0 = SafOpener.keyFor(2);
				String obsolete = preferences.getString(key0, null);
				Uri uri = (Uri)this.argument;
				final PersistedUris permissionsManager = host.permissions;
				if(obsolete != null) {
					permissionsManager.release(obsolete, 1);
				}
				//prepare slots for new entry
				String key1 = SafOpener.keyFor(1);
				String current = preferences.getString(key1, null);
				SharedPreferences.Editor editor = preferences.edit();
				// Shifts the slots: if they held (A, B) and C arrives, they become (C, A), and B's
				// permission has already been released.
				if(current != null)
					editor.putString(key0, current);
				editor.putString(key1, uri.toString());
				// commit writes synchronously; the permission is requested only after the slots
				// are stored.
				if(editor.commit()) {//request uri permission
					try {
						context.getContentResolver().takePersistableUriPermission(uri, this.flag);
					} catch(Throwable e) {
						e.printStackTrace();
						//find the oldest persisted uri permission
						List<UriPermission> permissions = context.getContentResolver().getPersistedUriPermissions();
						Iterator<UriPermission> iterator = permissions.iterator();
						UriPermission permission = null;
						if(iterator.hasNext()) {
							permission = iterator.next();
							if(iterator.hasNext()) {
								long time = permission.getPersistedTime();
								do {
									UriPermission p = iterator.next();
									long time0 = p.getPersistedTime();
									// The comparison is strict, so on equal times the permission
									// that comes earlier in the list is kept.
									if(time > time0) {
										permission = p;
										time = time0;
									}
								} while(iterator.hasNext());
							}
						}
						if(permission != null)
							permissionsManager.revoke(permission);
						//request again
						try {
							context.getContentResolver().takePersistableUriPermission(uri, this.flag);
						} catch(Throwable e0) {
							e0.printStackTrace();
							// A second failure reports false and skips the success report below.
							host.postResult(uri, false);
							
							return;
						}
					}
					host.postResult(uri, true);
					
					return;
				} else { //commit failed
					Log.e("SafOpener", "error while preparing slot for uri " + uri);
					host.postResult(uri, false);
					
					return;
				}
			}
			case 1: {
				ServiceClient client = (ServiceClient)this.target;
				int contentType = this.flag;
				ServiceClient.ControlCallback callback = (ServiceClient.ControlCallback)this.argument;
				MediaIndex player = client.mediaIndex;
				int songs;
				try {
					// A null cursor throws here and is handled like any other query failure: the
					// index is reset and a count of 0 is reported.
					MediaCursor cursor = Objects.requireNonNull(player.query(contentType));
					songs = cursor.getCount();
				} catch(Throwable e) {
					e.printStackTrace();
					player.reset();
					songs = 0;
				}
				ResultTask r = new ResultTask(callback, contentType, songs);
				client.executor.execute(r);
				
				break;
			}
			default: {
				int depth = this.flag;
				ItemSource iface = (ItemSource)this.target;
				Function1 callback = (Function1)this.argument;
				MediaItem media = null;
				try {
					MediaCursor<MediaItem> library = iface.getItems();
					// media stays null if the source has no items or loading throws; the callback
					// is posted either way.
					media = library != null ? library.getItem(depth) : null;
				} catch(Throwable e) {
					e.printStackTrace();
				}
				CallbackTask r = new CallbackTask(2, callback, media);
				iface.handler.post(r);
				
				break;
			}
		}
	}
}
