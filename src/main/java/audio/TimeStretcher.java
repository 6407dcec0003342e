package audio;

/**
 * The state of the Sonic time-stretch algorithm (pitch-synchronous overlap-add for tempo,
 * resampling for rate) on interleaved 16-bit samples. Buffer sizes and sample counts are in
 * frames. PcmSource drives it.
 */
public final class TimeStretcher {
    /**
     * The pitch range in Hz; the period limits below are derived from it.
     */
    public static final int MIN_PITCH = 65;
    public static final int MAX_PITCH = 400;
    // the rate a quality-0 pitch search down-samples to
    public static final int AMDF_RATE = 4000;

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
        // For example, at 44100 Hz: minPeriod 44100/400 = 110, maxPeriod 44100/65 = 678,
        // maxRequired 1356 frames.
        this.minPeriod = sampleRate / MAX_PITCH;
        this.maxPeriod = sampleRate / MIN_PITCH;
        // A pitch search compares a period with the one after it, so two of the longest periods
        // are needed.
        this.maxRequired = 2 * this.maxPeriod;
        this.inputBufferSize = this.maxRequired;
        this.inputBuffer = new short[this.maxRequired * channels];
        this.outputBufferSize = this.maxRequired;
        this.outputBuffer = new short[this.maxRequired * channels];
        this.pitchBufferSize = this.maxRequired;
        this.pitchBuffer = new short[this.maxRequired * channels];
        // Mono, one value per frame, so it has no channel factor.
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
        // newLength arrives in frames; the array holds channels samples per frame.
        newLength *= this.channels;
        short[] newArray = new short[newLength];
        // A smaller newLength drops the frames past it.
        System.arraycopy(oldArray, 0, newArray, 0, Math.min(oldArray.length, newLength));
        return newArray;
    }

    /**
     * Copies frames (not samples) between buffers.
     */
    public final void copySamples(short[] dest, int destPos, short[] source, int sourcePos, int frames) {
        // source and dest may be the same array; arraycopy copies overlapping ranges as if through
        // a temporary copy.
        System.arraycopy(source, sourcePos * this.channels, dest, destPos * this.channels, frames * this.channels);
    }

    /**
     * Turns the buffered input into output at the current tempo, pitch and rate: pitch periods
     * are dropped or repeated for the speed tempo / pitch, then the new output is resampled by
     * rate * pitch, so a pitch change keeps the length and a tempo change keeps the pitch.
     */
    public final void processInput() {
        int originalOutputSamples = this.outputSamples;
        // For example, tempo 1 and pitch 2: speed 0.5 doubles the length, then resampling by 2
        // halves it again at twice the pitch.
        float speed = this.tempo / this.pitch;
        float resampleRate = this.rate * this.pitch;
        // A speed within float noise of 1 is copied through instead of being stretched.
        if (speed > 1.00001f || speed < 0.99999f) {
            changeSpeed(speed);
        } else {
            copyToOutput(this.inputBuffer, 0, this.inputSamples);
            this.inputSamples = 0;
        }
        // Compared exactly, so a rate of 1.00001 is still resampled.
        if (resampleRate != 1.0f) {
            // Only the output made by this call is resampled; what came before it is already done.
            adjustRate(resampleRate, originalOutputSamples);
        }
    }

    /**
     * Consumes the input in steps of one pitch period while maxRequired frames remain; the rest
     * waits for more input.
     */
    private void changeSpeed(float speed) {
        // Fewer frames than one pitch search reads; they wait for the next call.
        if (this.inputSamples < this.maxRequired) {
            return;
        }
        int position = 0;
        do {
            if (this.remainingInputToCopy > 0) {
                // The unchanged stretch between two overlap-adds
                int frames = Math.min(this.maxRequired, this.remainingInputToCopy);
                copyToOutput(this.inputBuffer, position, frames);
                this.remainingInputToCopy -= frames;
                position += frames;
            } else {
                int period = findPitchPeriod(position);
                if (speed > 1.0f) {
                    // Input consumed is the skipped period plus the cross-faded frames.
                    position += period + skipPitchPeriod(position, speed, period);
                } else {
                    position += insertPitchPeriod(position, speed, period);
                }
            }
        } while (position + this.maxRequired <= this.inputSamples);
        // Moves the leftover frames to the front of the same buffer.
        copySamples(this.inputBuffer, 0, this.inputBuffer, position, this.inputSamples - position);
        this.inputSamples -= position;
    }

    /**
     * Faster: two periods become one (cross-faded), then, below speed 2, enough input is copied
     * unchanged that input over output comes to speed. Returns the frames output.
     */
    private int skipPitchPeriod(int position, float speed, int period) {
        int frames;
        if (speed >= 2.0f) {
            // For example, period 100 and speed 3: 50 frames out for 150 in.
            frames = (int) (period / (speed - 1.0f));
        } else {
            frames = period;
            // For example, period 100 and speed 1.5: 100 cross-faded plus 100 copied makes 200 out
            // for 300 in.
            this.remainingInputToCopy = (int) (period * (2.0f - speed) / (speed - 1.0f));
        }
        ensureOutput(frames);
        overlapAdd(frames, this.outputSamples, position, position + period);
        this.outputSamples += frames;
        return frames;
    }

    /**
     * Slower: a period is output, then once more cross-faded into the following one, and, from
     * speed 0.5, input is copied unchanged to come to speed. Returns the input frames consumed.
     */
    private int insertPitchPeriod(int position, float speed, int period) {
        int frames;
        if (speed < 0.5f) {
            // For example, period 100 and speed 0.25: 33 frames consumed for 133 out.
            frames = (int) (period * speed / (1.0f - speed));
        } else {
            frames = period;
            // For example, period 100 and speed 0.75: 100 plus 200 copied is 300 in for 400 out.
            this.remainingInputToCopy = (int) (period * (2.0f * speed - 1.0f) / (1.0f - speed));
        }
        ensureOutput(period + frames);
        copySamples(this.outputBuffer, this.outputSamples, this.inputBuffer, position, period);
        // Fades from the following period back into the period just output, so that period is
        // heard twice.
        overlapAdd(frames, this.outputSamples + period, position + period, position);
        this.outputSamples += period + frames;
        return frames;
    }

    /**
     * Writes frames of output that fade from the input at rampDown to the input at rampUp.
     */
    private void overlapAdd(int frames, int outPosition, int rampDown, int rampUp) {
        int channels = this.channels;
        for (int t = 0; t < frames; t++) {
            for (int c = 0; c < channels; c++) {
                int down = this.inputBuffer[(rampDown + t) * channels + c];
                int up = this.inputBuffer[(rampUp + t) * channels + c];
                // At t = 0 the output is all rampDown; the last frame falls one step short of all
                // rampUp. With frames 0 the loop does not run.
                this.outputBuffer[(outPosition + t) * channels + c] = (short) ((down * (frames - t) + up * t) / frames);
            }
        }
    }

    /**
     * The pitch period at position, by the average magnitude difference function over
     * [minPeriod, maxPeriod]. At quality 0 a first search runs on a signal down-sampled to about
     * 4 kHz and is then refined around what it found. The previous period is kept when the new
     * match is poor and much worse than the last one.
     */
    private int findPitchPeriod(int position) {
        // For example, 44100 Hz at quality 0 gives skip 11, a roughly 4 kHz signal, and a search
        // over periods 10..61.
        int skip = this.quality == 0 && this.sampleRate > AMDF_RATE ? this.sampleRate / AMDF_RATE : 1;
        int period;
        // Mono at the full rate is searched in place, with no copy.
        if (this.channels == 1 && skip == 1) {
            period = findPitchPeriodInRange(this.inputBuffer, position, this.minPeriod, this.maxPeriod);
        } else {
            downSample(position, skip);
            period = findPitchPeriodInRange(this.downSampleBuffer, 0, this.minPeriod / skip, this.maxPeriod / skip);
            if (skip != 1) {
                period *= skip;
                // The refinement searches four coarse steps either side, kept within the full
                // range.
                int min = Math.max(period - 4 * skip, this.minPeriod);
                int max = Math.min(period + 4 * skip, this.maxPeriod);
                if (this.channels == 1) {
                    period = findPitchPeriodInRange(this.inputBuffer, position, min, max);
                } else {
                    downSample(position, 1);
                    period = findPitchPeriodInRange(this.downSampleBuffer, 0, min, max);
                }
            }
        }
        // The previous period is kept when this match has little contrast (max at most 3 × min)
        // and is over 1.5 times worse than the last one.
        boolean keepPrevious = this.minDiff != 0 && this.previousPeriod != 0
                && this.maxDiff <= this.minDiff * 3 && this.minDiff * 2 > this.previousMinDiff * 3;
        int result = keepPrevious ? this.previousPeriod : period;
        this.previousMinDiff = this.minDiff;
        // The new period is stored even when the previous one is returned.
        this.previousPeriod = period;
        return result;
    }

    /**
     * The period of least mean difference between a mono signal and itself shifted by it; sets
     * minDiff and maxDiff to the best and worst mean differences.
     */
    private int findPitchPeriodInRange(short[] samples, int position, int minPeriod, int maxPeriod) {
        int bestPeriod = 0;
        int worstPeriod = 255;
        // With bestPeriod 0 the first test is 0 < period, so the first period always wins.
        long minDiff = 1;
        long maxDiff = 0;
        for (int period = minPeriod; period <= maxPeriod; period++) {
            long diff = 0;
            for (int i = 0; i < period; i++) {
                // Reads up to position + 2 × maxPeriod − 1, which is why maxRequired frames must
                // be buffered.
                diff += Math.abs(samples[position + i] - samples[position + period + i]);
            }
            // Compares diff/period with minDiff/bestPeriod by cross-multiplying, without dividing.
            if (diff * bestPeriod < minDiff * period) {
                minDiff = diff;
                bestPeriod = period;
            }
            if (diff * worstPeriod > maxDiff * period) {
                maxDiff = diff;
                worstPeriod = period;
            }
        }
        this.minDiff = (int) (minDiff / bestPeriod);
        this.maxDiff = (int) (maxDiff / worstPeriod);
        return bestPeriod;
    }

    /**
     * Averages maxRequired frames from position, every channel and skip frames at a time, into
     * downSampleBuffer.
     */
    private void downSample(int position, int skip) {
        // For example, maxRequired 1356 with skip 11 gives 123 values.
        int values = this.maxRequired / skip;
        int perValue = this.channels * skip;
        int start = position * this.channels;
        for (int i = 0; i < values; i++) {
            int sum = 0;
            for (int j = 0; j < perValue; j++) {
                sum += this.inputBuffer[start + i * perValue + j];
            }
            this.downSampleBuffer[i] = (short) (sum / perValue);
        }
    }

    /**
     * Resamples the output made since originalOutputSamples by linear interpolation, so that it
     * plays rate times faster. The last frame stays in pitchBuffer for the next call.
     */
    private void adjustRate(float rate, int originalOutputSamples) {
        // For example, 44100 Hz at rate 2 starts at 22050 and 44100, and the halving leaves 5512
        // and 11025.
        int newRate = (int) (this.sampleRate / rate);
        int oldRate = this.sampleRate;
        // Small enough that the position products stay within an int
        while (newRate > (1 << 14) || oldRate > (1 << 14)) {
            newRate >>= 1;
            oldRate >>= 1;
        }
        int frames = this.outputSamples - originalOutputSamples;
        if (frames == 0) {
            return;
        }
        if (this.pitchSamples + frames > this.pitchBufferSize) {
            // Grows by half the size plus the new frames.
            this.pitchBufferSize += (this.pitchBufferSize >> 1) + frames;
            this.pitchBuffer = resize(this.pitchBuffer, this.pitchBufferSize);
        }
        copySamples(this.pitchBuffer, this.pitchSamples, this.outputBuffer, originalOutputSamples, frames);
        // The new output moves to pitchBuffer and is replaced below by its resampled version.
        this.outputSamples = originalOutputSamples;
        this.pitchSamples += frames;
        int channels = this.channels;
        // Stops one frame short, because each interpolation also reads frame position + 1.
        for (int position = 0; position < this.pitchSamples - 1; position++) {
            // Input frames step by newRate and output frames by oldRate on one time grid; output
            // is made while it lies before the next input frame.
            while ((this.oldRatePosition + 1) * newRate > this.newRatePosition * oldRate) {
                ensureOutput(1);
                int right = (this.oldRatePosition + 1) * newRate;
                // ratio runs from 0 to newRate; at newRate the output is exactly the current
                // frame.
                int ratio = right - this.newRatePosition * oldRate;
                for (int c = 0; c < channels; c++) {
                    int i = position * channels + c;
                    this.outputBuffer[this.outputSamples * channels + c] = (short) ((ratio * this.pitchBuffer[i] + (newRate - ratio) * this.pitchBuffer[i + channels]) / newRate);
                }
                this.newRatePosition++;
                this.outputSamples++;
            }
            this.oldRatePosition++;
            // After oldRate input frames both grids line up again, so the counters restart, which
            // keeps the products small.
            if (this.oldRatePosition == oldRate) {
                this.oldRatePosition = 0;
                this.newRatePosition = 0;
            }
        }
        // The last frame stays as the left side of the first interpolation in the next call.
        copySamples(this.pitchBuffer, 0, this.pitchBuffer, this.pitchSamples - 1, 1);
        this.pitchSamples = 1;
    }

    private void copyToOutput(short[] source, int position, int frames) {
        ensureOutput(frames);
        copySamples(this.outputBuffer, this.outputSamples, source, position, frames);
        this.outputSamples += frames;
    }

    /**
     * Grows outputBuffer by half its size plus frames when frames more would not fit.
     */
    private void ensureOutput(int frames) {
        if (this.outputSamples + frames > this.outputBufferSize) {
            // For example, a 1356-frame buffer that needs 10 more frames grows to 1356 + 678 + 10
            // = 2044.
            this.outputBufferSize += (this.outputBufferSize >> 1) + frames;
            this.outputBuffer = resize(this.outputBuffer, this.outputBufferSize);
        }
    }
}
