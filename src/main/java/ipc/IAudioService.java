/*
 * Declares what the player screens ask of the audio service: transport, seeking, play mode,
 * shuffle, tempo and pitch, paging through collections and items with reply callbacks, and
 * listener registration, whose handle arrives through IRegisteredCallback. Stub supplies only the
 * local lookup and asBinder, and a concrete subclass implements every call.
 */
package ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import registration.IRegisteredCallback;
import remote.IItemCallback;
import remote.IResultCallback;
import remote.ITrackInfoCallback;

/**
 * The audio service's binder interface (descriptor com.galratec.iservice.iaudioservice.IAudioService).
 * The service runs in the app's process, so a client gets the service object itself.
 */
public interface IAudioService extends IInterface {
    void requestState();

    void loadCollectionPage(int type, int index, IItemCallback callback);

    void loadCollection(int type, IResultCallback callback);

    void seekTo(long position);

    void setItemUri(int type, int item, String uri);

    void registerListener(AudioServiceListener listener, IRegisteredCallback onRegistered);

    void runDeferredAction();

    void setPlayMode(int mode);

    void updatePlaybackState(boolean play, int type, long collectionId, int index, long trackId);

    void playTrack(String trackUri, boolean startPlayback);

    void setCollectionType(int type);

    void setShuffleEnabled(boolean enabled);

    void loadItemPage(int type, long collectionId, int index, ITrackInfoCallback callback);

    void loadItem(int type, long id, ItemCallback callback);

    void flush();

    void setTempo(double tempo);

    void setPitch(double pitch);

    abstract class Stub extends Binder implements IAudioService {
        public static final String DESCRIPTOR = "com.galratec.iservice.iaudioservice.IAudioService";

        public static IAudioService asInterface(IBinder binder) {
            // queryLocalInterface returns only an object attached locally under DESCRIPTOR, so a
            // binder without that local interface yields null, and no proxy is built; a null
            // binder also gives null.
            return binder == null ? null : (IAudioService) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
