package app.playback;

import com.galratec.musicplayer.audioservice.AudioService2;

import java.util.ArrayList;

import items.ItemSource;
import loaders.ItemUpdater;
import output.OutputSession;
import player.PlayerController;
import streams.DataStream;

/**
 * Runnable switched by id: 0 refreshes player state, 1 refreshes pending items, and any other
 * value closes the output session.
 */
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
                AudioService2 audioService2 = (AudioService2) obj;
                PlayerController controller = audioService2.player;
                controller.refresh(controller.capture(true), true, true, false);
                return;
            case 1:
                ItemUpdater itemUpdater = (ItemUpdater) obj;
                // The keys are copied first, because refresh may change needUpdate while the loop
                // runs.
                for (ItemSource.Handle handle : new ArrayList<ItemSource.Handle>(itemUpdater.needUpdate.keySet())) {
                    itemUpdater.refresh(handle);
                }
                return;
            default:
                OutputSession session = (OutputSession) obj;
                // The session is marked closed before closing the stream. The stream is cleared
                // even if close throws.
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
