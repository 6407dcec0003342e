package app.player;

/**
 * A track that was opened, with its duration in ms.
 */
public final class LoadedTrack {
    public final PlayerTrackSeed seed;
    public final long durationMs;

    /**
     * durationMs is stored as passed, without any check.
     */
    public LoadedTrack(PlayerTrackSeed seed, long durationMs) {
        this.seed = seed;
        this.durationMs = durationMs;
    }
}
