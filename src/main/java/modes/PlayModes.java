package modes;

/**
 * The play modes, unboxed (1..5): what happens when a track ends. ONCE stops, REPEAT_ONE replays
 * the track, IN_ORDER plays the collection to its end, REPEAT_ALL plays it round (the default),
 * SHUFFLE plays it in random order.
 */
public final class PlayModes {
    public static final int ONCE = 1;
    public static final int REPEAT_ONE = 2;
    public static final int IN_ORDER = 3;
    public static final int REPEAT_ALL = 4;
    public static final int SHUFFLE = 5;

    private PlayModes() {
    }

    /**
     * The code sent to clients; the same numbers.
     */
    public static int toCode(int mode) {
        // Codes and stored values equal the constants, so renumbering a constant changes both what
        // clients get and what saved settings mean.
        return mode;
    }

    /**
     * The value stored under KEY_PLAY_MODE; the same numbers.
     */
    public static int toStoredValue(int mode) {
        return mode;
    }

    /**
     * A stored value back to a mode; anything else is REPEAT_ALL.
     */
    public static int fromStoredValue(int value) {
        // Out-of-range values read back as REPEAT_ALL: 0 or 6 give 4.
        return value >= ONCE && value <= SHUFFLE ? value : REPEAT_ALL;
    }
}
