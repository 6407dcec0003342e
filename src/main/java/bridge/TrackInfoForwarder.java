package bridge;

import com.galratec.musicplayer.audioservice.ServiceClient;

/**
 * Carries a remote ITrackInfoCallback where a ServiceClient.TrackListener is expected.
 */
public final class TrackInfoForwarder implements ServiceClient.TrackListener {
    /**
     * Held as Object, so users cast it back to ITrackInfoCallback.
     */
    public final Object callback;

    public TrackInfoForwarder(Object callback) {
        this.callback = callback;
    }
}
