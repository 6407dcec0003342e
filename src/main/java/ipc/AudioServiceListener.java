package ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * A registered client of the audio service: it hears what the player does.
 */
public interface AudioServiceListener extends IInterface {
    /**
     * The loaded track; collectionType 0 when it is not from a collection.
     */
    void onTrackInfo(String uri, long trackId, String title, String artist, String album, long duration, int collectionType, long collectionId, int position);

    /**
     * No track is loaded (none chosen yet, or it could not be opened).
     */
    void onTrackInfoMissing();

    /**
     * position is in milliseconds, as the player screen formats it with time().
     */
    void onPositionChanged(int seekCount, long position);

    void onQueueChanged();

    void onResult(int result);

    void onModeChanged(int mode);

    void onPlayingChanged(boolean playing);

    void onLoadingChanged(boolean loading);

    void onCollectionTypeChanged(int type);

    abstract class Stub extends Binder implements AudioServiceListener {
        /**
         * Must equal the descriptor the service expects for listeners; changing either side alone
         * breaks the match.
         */
        public static final String DESCRIPTOR = "com.galratec.iservice.iaudioservice.IAudioServiceListener";

        public Stub() {
            // Lets queryLocalInterface return this object to callers in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
