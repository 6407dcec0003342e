package loop;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.player.TrackStore;
import session.PlaybackSession;

/**
 * The A-B loop of the loaded track (times in microseconds). apply() hands it to the track's
 * output and keeps it in the track's extras under "LoopRangeEffect".
 */
public final class LoopRangeEffect {
    public final PlaybackSession session;
    public final Changes changes = new Changes();
    public TrackStore.ExtraSaver saver;
    public long duration;
    public boolean enabled;
    /**
     * start and end are in microseconds; apply() passes them on as they are.
     */
    public long start;
    public long end;

    /**
     * Observers of the loop range (for example the loop controls).
     */
    public static final class Changes {
        public final ArrayList<Runnable> observers = new ArrayList<>();

        public final void notifyChanged() {
            // The loop runs over a copy, so an observer may add or remove observers while being
            // notified.
            for (Runnable observer : new ArrayList<>(this.observers)) {
                observer.run();
            }
        }
    }

    public LoopRangeEffect(PlaybackSession session) {
        this.session = session;
    }

    /**
     * The output hears the loop first. Saving is skipped when no saver is set, and a JSON failure
     * is only logged.
     */
    public final void apply() {
        PlaybackSession.EffectListener listener = this.session.listener;
        if (listener != null) {
            listener.onLoopChanged(this.enabled, this.start, this.end);
        }
        TrackStore.ExtraSaver saver = this.saver;
        if (saver != null) {
            try {
                JSONObject loop = new JSONObject();
                loop.put("enabled", this.enabled);
                loop.put("start", this.start);
                loop.put("end", this.end);
                // Stored as JSON text, for example {"enabled":true,"start":1000000,"end":5000000}.
                saver.save("LoopRangeEffect", loop.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
