package playback;

import sessions.SessionBase;

/**
 * A playback session; its controller is a PlaybackController.
 */
public final class PlaybackSession extends SessionBase {
}
