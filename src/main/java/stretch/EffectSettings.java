package stretch;

/**
 * The effect settings a new track starts with.
 */
public final class EffectSettings {
    /**
     * Tempo, pitch and rate start at 1.0, as in TimeStretcher.
     */
    public double tempo = 1.0;
    public double pitch = 1.0;
    public double rate = 1.0;
    public StretchEngine engine = StretchEngine.SONIC;
    /**
     * Quality 0 selects the fast, down-sampled pitch-period search.
     */
    public StretchParams params = new StretchParams(0);
}
