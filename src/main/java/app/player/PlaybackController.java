/*
 * Operations for a player driven with a PlaybackThread signaler: prepare, poll, errors, buffering
 * and release.
 */
package app.player;

import java.io.IOException;

import session.PlaybackSession;

public interface PlaybackController {
    int bufferPercent();

    void release();

    void onError(Throwable error);

    void poll() throws IOException;

    void prepare(PlaybackSession session, PlaybackThread.Signaler signaler);
}
