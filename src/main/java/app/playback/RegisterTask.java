/*
 * Runs one of two jobs, chosen by id. Variant 0 registers a player listener with the audio
 * binder's connection tracker under a fresh cookie object, marks that cookie active and gives the
 * caller a ServiceCallback bound to the binder and cookie. Any other id reads track metadata
 * through a MetadataLoader and posts the result, or null on failure, to the loader's main executor
 * through a DispatchRunnable.
 */
package app.playback;

import android.os.RemoteException;

import com.galratec.musicplayer.audioservice.AudioServiceBinder;
import com.galratec.musicplayer.audioservice.ServiceCallback;

import connector.DispatchRunnable;
import wakelock.ActiveConnectionsTracker;
import kotlin.jvm.functions.Function1;
import metadata.MetadataLoader;
import app.player.PlayerTrackSeed;
import registration.IRegisteredCallback;
import ipc.AudioServiceListener;
import collection.TrackMetadata;

public final class RegisterTask implements Runnable {
    public final int id;
    public final Object owner;
    public final Object argument;
    public final Object extra;

    public RegisterTask(Object obj, Object obj2, Object obj3, int i) {
        this.id = i;
        this.owner = obj;
        this.argument = obj2;
        this.extra = obj3;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 0:
                AudioServiceBinder binder = (AudioServiceBinder) this.owner;
                AudioServiceListener playerCallback = (AudioServiceListener) this.argument;
                IRegisteredCallback onRegistered = (IRegisteredCallback) this.extra;
                // A new Object is the cookie, so each registration gets its own identity key, the
                // one later setActive calls such as CookieTask's use for this listener.
                Object obj = new Object();
                ActiveConnectionsTracker registry = binder.callbacks;
                registry.callbacks.register(playerCallback, obj);
                registry.setActive(obj, true);
                try {
                    onRegistered.onRegistered(new ServiceCallback(binder, obj));
                    return;
                } catch (RemoteException e2) {
                    e2.printStackTrace();
                    return;
                }
            default:
                MetadataLoader metadataLoader = (MetadataLoader) this.owner;
                PlayerTrackSeed playerTrack = (PlayerTrackSeed) this.argument;
                Function1 resultCallback = (Function1) this.extra;
                // tags stays null if read() throws, and the callback is posted anyway, so the
                // caller is always answered.
                TrackMetadata tags = null;
                try {
                    tags = metadataLoader.reader.read(playerTrack);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                DispatchRunnable dispatchRunnable = new DispatchRunnable(2, resultCallback, tags);
                metadataLoader.mainExecutor.post(dispatchRunnable);
                return;
        }
    }
}
