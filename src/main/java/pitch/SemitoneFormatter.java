package pitch;

import java.text.DecimalFormat;

/**
 * Holds the number pattern for pitch values; ConsentCallbacks.format adds the " semitones" unit.
 */
public final class SemitoneFormatter {
    /**
     * At most two decimals and no trailing zeros: 1.50 shows as 1.5, 2.0 as 2, 1.234 as 1.23.
     */
    public final DecimalFormat decimalFormat = new DecimalFormat("0.##");
}
