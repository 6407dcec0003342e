package metadata;

import android.content.Context;

import concurrent.MainThreadPoster;

import java.util.concurrent.Executor;

import app.playback.RegisterTask;
import app.player.PlayerTrackSeed;
import kotlin.jvm.functions.Function1;

/**
 * Reads a track's tags on a worker and hands them (null when unreadable) to a callback on the
 * main thread.
 */
public final class MetadataLoader {
    public final TagReader reader;
    public final MainThreadPoster mainExecutor;
    public final Executor worker;

    public MetadataLoader(Context context, MainThreadPoster mainExecutor, Executor worker) {
        this.reader = new TagReader(context);
        this.mainExecutor = mainExecutor;
        this.worker = worker;
    }

    public final void load(PlayerTrackSeed track, Function1 callback) {
        // Nothing is read on the caller's thread; the callback gets the tags later, on the main
        // thread.
        this.worker.execute(new RegisterTask(this, track, callback, 1));
    }
}
