package app.player;

/**
 * The output side of a player: the source it plays, whether it is active and playing, its
 * position and its repeat mode.
 */
public interface AudioSink {
    void setSource(AudioSource source);

    void setActive(boolean active);

    void setPlayWhenReady(boolean playWhenReady);

    /**
     * AudioPlayer ignores index and resetPosition.
     */
    void seekTo(int index, long positionMs, boolean resetPosition);

    void setRepeatMode(int repeatMode);
}
