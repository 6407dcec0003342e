/*
 * Holds one track's row as TrackCollection.trackAt builds it from cursor columns 0 to 4. For
 * playlist and genre members, trackId is the member's audio id.
 */
package collection;

/**
 * One track's MediaStore id, tags and duration (ms).
 */
public final class TrackMetadata {
    public final long trackId;
    public final String title;
    public final String artist;
    public final String album;
    public final long duration;

    public TrackMetadata(long trackId, String title, String artist, String album, long duration) {
        this.trackId = trackId;
        this.title = title;
        this.artist = artist;
        this.album = album;
        this.duration = duration;
    }
}
