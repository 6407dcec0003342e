package app.player;

/**
 * The saved playback state of a player: source and sink, whether it is active and plays when
 * ready, the position (item index, milliseconds) and the repeat mode.
 */
public final class PlaybackState {
    public AudioSource source;
    public AudioSink sink;
    public boolean active;
    public boolean playWhenReady;
    /**
     * AudioPlayer never writes index. It writes position on seeks and on reported positions.
     */
    public int index;
    public long position;
    public int repeatMode;
}
