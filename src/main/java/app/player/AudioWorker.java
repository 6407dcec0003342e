package app.player;

import app.audio.AudioPipeline;

import core.LockCondition;

/**
 * The audio thread's state (WorkerRunnable 2 runs its loop): the settings, running (read under
 * guard's lock) and the reporter of its errors. process is one pass of the audio engine.
 */
public final class AudioWorker {
    public final Object settings;
    public final LockCondition guard = new LockCondition();
    public boolean running = true;
    public ErrorReporter errorReporter;

    public AudioWorker(Object settings, ErrorReporter errorReporter) {
        this.settings = settings;
        this.errorReporter = errorReporter;
    }

    public final void process(AudioPipeline pipeline) {
        throw new UnsupportedOperationException("playback engine");
    }
}
