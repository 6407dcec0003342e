package com.galratec.musicplayer.audioservice;

/**
 * An error the audio engine reported: where (errorLineNum), its code and message.
 */
public final class EngineError extends Exception {
    public final int errorLineNum;
    public final int errorNum;

    /**
     * Both numbers are kept as given, with no range check. The message is what getMessage returns.
     */
    public EngineError(int errorLineNum, int errorNum, String message) {
        super(message);
        this.errorLineNum = errorLineNum;
        this.errorNum = errorNum;
    }
}
