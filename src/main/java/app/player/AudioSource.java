package app.player;

/**
 * What an AudioSink plays from (a track list or a single stream).
 */
public interface AudioSource {
}
