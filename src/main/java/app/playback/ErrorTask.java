package app.playback;

import android.util.Log;

import com.galratec.musicplayer.audioservice.AudioService;
import com.galratec.musicplayer.audioservice.EngineError;

/**
 * Handles an engine error on the main thread: logs it and pauses. variant is always 0.
 */
public final class ErrorTask implements Runnable {
    public final AudioService service;
    public final EngineError error;
    public final int variant;

    public ErrorTask(AudioService service, EngineError error, int variant) {
        this.service = service;
        this.error = error;
        this.variant = variant;
    }

    @Override
    public final void run() {
        // Logs the code and line number together with the error's stack trace.
        Log.e("AudioService", "engine error " + this.error.errorNum + " at " + this.error.errorLineNum, this.error);
        // Only pauses. engineActive is left as it was.
        this.service.player.pause();
    }
}
