package tasks;

import android.graphics.Bitmap;

import app.playback.PlaybackState;
import app.player.TrackInfo;

/**
 * Brings a new track into a PlaybackState. Variant 1 (main thread) applies title, subtitle and
 * duration, tells the listeners and has the artwork read; variant 2 (data thread) reads it;
 * variant 3 (main thread) shows it, if that track is still the current one.
 */
public final class TrackTask implements Runnable {
    public final int variant;
    public final PlaybackState state;
    public final TrackInfo info;

    public TrackTask(int variant, PlaybackState state, TrackInfo info) {
        this.variant = variant;
        this.state = state;
        this.info = info;
    }

    @Override
    public final void run() {
        PlaybackState state = this.state;
        TrackInfo info = this.info;
        // Variants 1 and 3 expect the main thread and variant 2 the data thread, so shared fields
        // are not locked.
        switch (this.variant) {
            case 1:
                // info may be null. The track is then cleared and no artwork load is queued.
                state.track = info;
                state.title = info == null ? null : info.title;
                state.subtitle = info == null ? null : info.artist;
                state.duration = info == null ? 0L : info.duration;
                // The old artwork is cleared at once, so listeners never see it next to the new
                // title.
                state.artwork = null;
                for (PlaybackState.PlaybackListener listener : state.snapshot()) {
                    listener.onTrackChanged(state);
                }
                if (info != null) {
                    state.dataTasks.execute(new TrackTask(2, state, info));
                }
                return;
            case 2:
                // info is never null here, since variant 1 queues this only for a non-null track.
                // When there is no artwork, nothing is posted.
                Bitmap artwork = info.loadArtwork();
                if (artwork != null) {
                    info.artwork = artwork;
                    state.mainTasks.post(new TrackTask(3, state, info));
                }
                return;
            default:
                // This identity check drops artwork for a track that was replaced while it loaded.
                if (state.track == info) {
                    state.artwork = info.artwork;
                    for (PlaybackState.PlaybackListener listener : state.snapshot()) {
                        listener.onTrackChanged(state);
                    }
                }
                return;
        }
    }
}
