package app.playback;

import app.player.PlayerTrackSeed;
import collection.TrackCollection;

/**
 * A snapshot of the play queue: the entry playing now, or null.
 */
public final class QueueState {
    /**
     * Never changed after construction. PlaybackQueue swaps whole states, so a reader holding one
     * sees one consistent entry.
     */
    public final Entry current;

    /**
     * A track of the queue and the collection it plays from (null for a single track).
     */
    public static final class Entry {
        public final PlayerTrackSeed seed;
        public final TrackCollection collection;

        public Entry(PlayerTrackSeed seed) {
            this.seed = seed;
            // Taken from the seed, so it is null exactly when the seed has no collection.
            this.collection = seed.collection;
        }
    }

    public QueueState(Entry current) {
        this.current = current;
    }
}
