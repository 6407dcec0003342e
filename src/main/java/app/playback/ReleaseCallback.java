package app.playback;

import com.galratec.musicplayer.audioservice.ServiceClient.TrackCallback;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

/**
 * Wraps an item callback for track replies. execute() resets the store and assumes the wrapped
 * object is an Uploader.
 */
public final class ReleaseCallback implements TrackCallback, SynchronizationGuard.CriticalSection<Object> {
    public final Object playerHolder;

    public ReleaseCallback(Object obj) {
        this.playerHolder = obj;
    }

    @Override
    public Object execute() {
        ((Uploader) this.playerHolder).clientHealthMetricsStore.resetClientMetrics();
        return null;
    }
}
