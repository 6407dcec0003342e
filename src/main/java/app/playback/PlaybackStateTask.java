/*
 * Starts playback of a track given by id and index within an optional collection. run() checks the
 * collection type, builds a PlayerTrackSeed from the index, track id and collection, and passes it
 * to the audio player inside a new TrackState.
 */
package app.playback;

import com.galratec.musicplayer.audioservice.AudioServiceBinder;

import collection.TrackCollection;
import app.player.TrackState;
import app.player.AudioPlayer;
import app.player.PlayerTrackSeed;

public final class PlaybackStateTask implements Runnable {
    public final int collectionType;
    public final long collectionId;
    public final AudioServiceBinder service;
    public final long trackId;
    public final int index;

    public PlaybackStateTask(int collectionType, long collectionId, AudioServiceBinder service, long trackId, int index) {
        this.collectionType = collectionType;
        this.collectionId = collectionId;
        this.service = service;
        this.trackId = trackId;
        this.index = index;
    }

    @Override
    public final void run() {
        int i = this.collectionType;
        // Types 1 to 5 are kept and every other value maps to 0; for example, type 7 gives 0, so
        // no collection is built.
        int i2 = 1;
        if (i != 1) {
            if (i == 2) {
                i2 = 2;
            } else if (i == 3) {
                i2 = 3;
            } else if (i == 4) {
                i2 = 4;
            } else if (i == 5) {
                i2 = 5;
            } else {
                i2 = 0;
            }
        }
        TrackCollection collection;
        // Type 0 leaves the seed with a null collection, so only the track id and index describe
        // what to play.
        if (i2 == 0) {
            collection = null;
        } else {
            collection = new TrackCollection(i2, this.collectionId, 0);
        }
        PlayerTrackSeed trackSource = new PlayerTrackSeed(this.index, this.trackId, collection);
        AudioPlayer controller = this.service.player;
        // A null player throws NullPointerException here, before play() is called.
        controller.getClass();
        controller.play(new TrackState(trackSource, null, 0L), true);
    }
}
