package engine;

/**
 * What the audio engine reports besides the player state: the playback speed and errors.
 */
public interface EngineListener {
    void onSpeedChanged(double speed);

    /**
     * The two numbers and the message are separate arguments; keep their order when calling or
     * implementing.
     */
    void onError(int errorLineNum, int errorNum, String message);
}
