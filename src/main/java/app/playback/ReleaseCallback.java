package app.playback;

import com.galratec.musicplayer.audioservice.ServiceClient.TrackCallback;

import guard.SectionGuard;
import upload.UploadJob;

/**
 * Wraps an item callback for track replies. load() resets the store and assumes the wrapped object
 * is an UploadJob.
 */
public final class ReleaseCallback implements TrackCallback, SectionGuard.Section {
    public final Object playerHolder;

    public ReleaseCallback(Object obj) {
        this.playerHolder = obj;
    }

    @Override
    public Object load() {
        ((UploadJob) this.playerHolder).store.reset();
        return null;
    }
}
