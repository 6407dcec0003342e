package audio;

/**
 * The state of the Sonic time-stretch algorithm (pitch-synchronous overlap-add for tempo,
 * resampling for rate) on interleaved 16-bit samples. Buffer sizes and sample counts are in
 * frames. PcmSource drives it.
 */
public final class TimeStretcher {
    public static final int MIN_PITCH = 65;
    public static final int MAX_PITCH = 400;

    // byte order of the PCM that PcmSource reads and writes
    public static boolean bigEndian = false;

    public short[] inputBuffer;
    public short[] outputBuffer;
    public short[] pitchBuffer;
    public short[] downSampleBuffer;
    public float tempo;
    public float pitch;
    public float volume;
    public float rate;
    public int oldRatePosition;
    public int newRatePosition;
    public int quality;
    public int channels;
    public int inputBufferSize;
    public int outputBufferSize;
    public int pitchBufferSize;
    public int inputSamples;
    public int outputSamples;
    public int pitchSamples;
    public int minPeriod;
    public int maxPeriod;
    public int maxRequired;
    public int remainingInputToCopy;
    public int sampleRate;
    public int previousPeriod;
    public int previousMinDiff;
    public int minDiff;
    public int maxDiff;

    /**
     * Sizes every buffer for the pitch range at this sample rate and restarts the resampling.
     */
    public final void allocateBuffers(int sampleRate, int channels) {
        this.minPeriod = sampleRate / MAX_PITCH;
        this.maxPeriod = sampleRate / MIN_PITCH;
        this.maxRequired = 2 * this.maxPeriod;
        this.inputBufferSize = this.maxRequired;
        this.inputBuffer = new short[this.maxRequired * channels];
        this.outputBufferSize = this.maxRequired;
        this.outputBuffer = new short[this.maxRequired * channels];
        this.pitchBufferSize = this.maxRequired;
        this.pitchBuffer = new short[this.maxRequired * channels];
        this.downSampleBuffer = new short[this.maxRequired];
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.oldRatePosition = 0;
        this.newRatePosition = 0;
        this.previousPeriod = 0;
    }

    /**
     * A copy of oldArray with room for newLength frames.
     */
    public final short[] resize(short[] oldArray, int newLength) {
        newLength *= this.channels;
        short[] newArray = new short[newLength];
        System.arraycopy(oldArray, 0, newArray, 0, Math.min(oldArray.length, newLength));
        return newArray;
    }

    /**
     * Copies frames (not samples) between buffers.
     */
    public final void copySamples(short[] dest, int destPos, short[] source, int sourcePos, int frames) {
        System.arraycopy(source, sourcePos * this.channels, dest, destPos * this.channels, frames * this.channels);
    }

    /**
     * Turns the buffered input into output at the current tempo, pitch and rate.
     */
    public final void processInput() {
        throw new UnsupportedOperationException("playback engine");
    }
}
