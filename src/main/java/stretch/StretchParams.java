package stretch;

/**
 * Settings of the stretch algorithm: quality 0 searches pitch periods on a down-sampled signal
 * (fast), 1 on the full signal.
 */
public final class StretchParams {
    public final int quality;

    /**
     * Nothing checks the value, so values other than 0 and 1 pass through unchanged.
     */
    public StretchParams(int quality) {
        this.quality = quality;
    }
}
