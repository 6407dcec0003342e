/*
 * Runs one of three cleanup or refresh steps, chosen by id, on a single target object. Variant 0
 * makes the audio player skip, using its own playlist position; variant 1 updates every entry an
 * UpdateTracker has flagged in needUpdate; any other id closes an OutputSession's stream.
 */
package app.playback;

import com.galratec.musicplayer.audioservice.AudioServiceBinder;

import java.util.ArrayList;

import library.ContentRegistry;
import updates.UpdateTracker;
import output.OutputSession;
import app.player.AudioPlayer;
import streams.DataStream;

public final class FlushTask implements Runnable {
    public final int id;
    public final Object target;

    public FlushTask(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        Object obj = this.target;
        switch (this.id) {
            case 0:
                AudioServiceBinder binder = (AudioServiceBinder) obj;
                AudioPlayer controller = binder.player;
                controller.skip(controller.playlistPosition(true), true, true, false);
                return;
            case 1:
                UpdateTracker itemUpdater = (UpdateTracker) obj;
                // Looping over a copy of the keys lets update() add or remove needUpdate entries
                // without breaking the iteration.
                for (ContentRegistry.Entry handle : new ArrayList<ContentRegistry.Entry>(itemUpdater.needUpdate.keySet())) {
                    itemUpdater.update(handle);
                }
                return;
            default:
                OutputSession session = (OutputSession) obj;
                // The session is marked closed before its stream is closed, and the stream is set
                // to null even when close() throws, since that failure is only logged.
                session.open = false;
                try {
                    DataStream dataStream = session.stream;
                    if (dataStream != null) {
                        dataStream.close();
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                session.stream = null;
                return;
        }
    }
}
