/*
 * Starts playback of a Uri string through the service's player, with a seed that puts it at
 * position item of an optional collection.
 */
package tasks;

import android.net.Uri;

import com.galratec.musicplayer.audioservice.AudioServiceBinder;

import app.player.PlayerTrackSeed;
import app.player.TrackState;
import collection.TrackCollection;

/**
 * Plays a document Uri as the entry at position item of a collection type (type outside 1..5:
 * no collection).
 */
public final class ItemUriTask implements Runnable {
    public final AudioServiceBinder service;
    public final int type;
    public final int item;
    public final String uri;

    public ItemUriTask(AudioServiceBinder service, int type, int item, String uri) {
        this.service = service;
        this.type = type;
        this.item = item;
        this.uri = uri;
    }

    @Override
    public final void run() {
        // Types 1 to 5 get a TrackCollection of that type, with zeros for its other two values.
        // Any other type, such as 0 or 6, plays with no collection.
        TrackCollection collection = this.type >= 1 && this.type <= 5 ? new TrackCollection(this.type, 0L, 0) : null;
        PlayerTrackSeed seed = new PlayerTrackSeed(false, 0L, Uri.parse(this.uri), this.item, collection);
        this.service.player.play(new TrackState(seed, null, 0L), true);
    }
}
