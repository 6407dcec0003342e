package app.playback;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import concurrent.MainThreadPoster;

import java.util.ArrayList;

import app.player.TrackInfo;
import consent.forms.DataTasksHandler;

/**
 * What is playing, as the notification and the media session show it. It is changed only by the
 * tasks posted to tasks (on the main thread), which then tell the listeners; artwork is read on
 * the data thread.
 */
public final class PlaybackState {
    public final DataTasksHandler dataTasks;
    public final MainThreadPoster mainTasks;
    /**
     * Bound to the main looper. This is the only place the fields should change.
     */
    public final Handler tasks = new Handler(Looper.getMainLooper());
    /**
     * Not synchronized. Add and remove listeners on the main thread, where the tasks iterate it.
     */
    public final ArrayList<PlaybackListener> listeners = new ArrayList<>();
    public TrackInfo track;
    public CharSequence title;
    public CharSequence subtitle;
    public Bitmap artwork;
    public long duration;
    /**
     * In milliseconds.
     */
    public long position;
    public boolean finished;
    public boolean playing;
    /**
     * 1.0 is normal speed until the first SpeedUpdate.
     */
    public double speed = 1.0;

    public interface PlaybackListener {
        void onTrackChanged(PlaybackState state);

        void onPositionChanged(PlaybackState state);

        void onLoadingChanged(PlaybackState state, boolean loading);

        void onPlayingChanged(PlaybackState state);
    }

    /**
     * context is not kept.
     */
    public PlaybackState(Context context, DataTasksHandler dataTasks, MainThreadPoster mainTasks) {
        this.dataTasks = dataTasks;
        this.mainTasks = mainTasks;
    }

    /**
     * The listeners, copied so that one may remove itself while being told.
     */
    public final ArrayList<PlaybackListener> snapshot() {
        // Iterating the copy avoids a ConcurrentModificationException when a listener unregisters
        // during a callback.
        return new ArrayList<>(this.listeners);
    }
}
