/*
 * Runs one of three posted tasks picked by type. Type 0 re-enters
 * BaseServiceConnector.scheduleRebind. Type 1 queues a media item on a player's command queue. Any
 * other type is the body of an audio thread, which keeps processing until its worker stops running
 * and then releases the pipeline's effect.
 */
package connector;

import app.about.ActionWrapper;
import app.audio.AudioPipeline;
import app.control.CommandQueue;
import app.control.PlayerController;
import app.effects.EffectChain;
import app.player.PlaybackThread;
import app.player.ErrorReporter;
import app.media.MediaItem;

import android.content.Context;
import android.media.audiofx.AudioEffect;

import java.util.concurrent.locks.ReentrantLock;

public final class WorkerRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final Object argument;

    public WorkerRunnable(int i, Object obj, Object obj2) {
        this.type = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        int i = this.type;
        Object obj2 = this.target;
        Object obj3 = this.argument;
        switch (i) {
            case 0:
                BaseServiceConnector baseServiceConnector = (BaseServiceConnector) obj2;
                BoundServiceConnection<?, ?, ?> boundServiceConnection = (BoundServiceConnection) obj3;
                // Together with scheduleRebind, this forms the once-a-second retry loop.
                baseServiceConnector.scheduleRebind(boundServiceConnection);
                return;
            case 1:
                PlayerController playerController = (PlayerController) obj2;
                CommandQueue commandQueue = playerController.commandQueue;
                MediaItem playerState = (MediaItem) obj3;
                commandQueue.getClass();
                // The item is queued wrapped in an ActionWrapper built with 1 as its first
                // argument; the getClass call only checks the queue for null.
                commandQueue.submit(new ActionWrapper(1, playerState));
                return;
            default:
                PlaybackThread audioWorker = (PlaybackThread) obj2;
                Context context = (Context) obj3;
                try {
                    // -19 is THREAD_PRIORITY_URGENT_AUDIO. A failure to raise the priority is
                    // printed, and the thread keeps its current priority.
                    android.os.Process.setThreadPriority(-19);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                AudioPipeline audioPipeline = new AudioPipeline(context, audioWorker.session);
                try {
                    while (true) {
                        // running is read under the worker's lock on each pass, so a stop set by
                        // another thread ends the loop at the next check.
                        ReentrantLock reentrantLock = audioWorker.sync.lock;
                        reentrantLock.lock();
                        boolean z;
                        try {
                            z = audioWorker.running;
                        } finally {
                            reentrantLock.unlock();
                        }
                        if (!z) {
                            return;
                        }
                        try {
                            audioWorker.process(audioPipeline);
                        } catch (Throwable th3) {
                            th3.printStackTrace();
                            audioPipeline.reset();
                            audioWorker.errorReporter.report(th3);
                            audioWorker.errorReporter = new ErrorReporter(null);
                        }
                    }
                } finally {
                    // The effect is released however the loop ends, freeing the audio effect's
                    // native resources.
                    try {
                        EffectChain effectChain = audioPipeline.effectChain;
                        if (effectChain != null) {
                            AudioEffect effect = effectChain.effect;
                            if (effect != null) {
                                effect.release();
                            }
                        }
                    } catch (Throwable th4) {
                        th4.printStackTrace();
                    }
                }
        }
    }
}
