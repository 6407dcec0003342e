package app.player;

import app.media.ContentInfo;

import com.galratec.musicplayer.audioservice.ServiceClient;

/**
 * A request to pick the next queue item from a list: the index asked for (negative for the last),
 * whether to shuffle, and whether to wrap to the start once the list is exhausted.
 */
public final class LoadTask implements ServiceClient.Task {
    public final ContentInfo info;
    public final Queue owner;
    public final Queue.Callback callback;
    public final boolean shuffle;
    public final int index;
    public final boolean exhausted;

    /**
     * Stores the request unchanged. Nothing is checked here, so a negative index passes through as
     * given.
     */
    public LoadTask(ContentInfo info, Queue owner, Queue.Callback callback, boolean shuffle, int index, boolean exhausted) {
        this.info = info;
        this.owner = owner;
        this.callback = callback;
        this.shuffle = shuffle;
        this.index = index;
        this.exhausted = exhausted;
    }
}
