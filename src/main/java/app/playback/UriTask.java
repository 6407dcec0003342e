/*
 * Runs one of two jobs, chosen by id. Variant 0 parses a string into a Uri and tells the audio
 * player to play a TrackState built from it. Any other id reloads an item handle in an ItemLoader,
 * but only while that handle is still in the loader's pending map.
 */
package app.playback;

import android.net.Uri;

import com.galratec.musicplayer.audioservice.AudioServiceBinder;

import items.ItemSource;
import loaders.ItemLoader;
import app.player.TrackState;
import app.player.AudioPlayer;
import app.player.PlayerTrackSeed;

public final class UriTask implements Runnable {
    public final int id;
    public final Object value;
    public final Object target;

    /**
     * value and target change roles by variant: a URI string and a binder for id 0, and an
     * ItemLoader and a handle otherwise.
     */
    public UriTask(int i, Object obj, Object obj2) {
        this.id = i;
        this.value = obj;
        this.target = obj2;
    }

    @Override
    public final void run() {
        int i = this.id;
        Object obj = this.target;
        Object obj2 = this.value;
        switch (i) {
            case 0:
                String str = (String) obj2;
                AudioServiceBinder binder = (AudioServiceBinder) obj;
                Uri uri = null;
                // If parse() throws, uri stays null and the seed is still built and played with a
                // null Uri.
                try {
                    uri = Uri.parse(str);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                PlayerTrackSeed trackSource = new PlayerTrackSeed(uri);
                AudioPlayer controller = binder.player;
                controller.getClass();
                controller.play(new TrackState(trackSource, null, 0L), true);
                return;
            default:
                ItemLoader itemLoader = (ItemLoader) obj2;
                ItemSource.Handle handle = (ItemSource.Handle) obj;
                // A handle that is no longer pending is skipped, so a repeated or late request for
                // it does nothing.
                if (itemLoader.pending.containsKey(handle)) {
                    itemLoader.reload(handle);
                    return;
                }
                return;
        }
    }
}
