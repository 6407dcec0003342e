/*
 * Takes one of two roles, chosen by constructor. In the first it is a labelled icon entry for the
 * source list, and toString gives the label. In the second it is a 16-bit PCM processor wrapping a
 * TimeStretcher: writeBytes decodes bytes into the input buffer and runs processInput, readBytes
 * drains processed frames back into bytes, and flush pushes out the remaining tail. The setters
 * change tempo, pitch and rate for later processing. The AudioProcessor methods cast the stored
 * object to TimeStretcher, so only the second role supports them.
 */
package app.about;

import audio.TimeStretcher;
import kotlin.jvm.internal.Intrinsics;
import pcm.PcmFormat;
import processing.AudioProcessor;
import processing.ProcessorListener;
import stretch.StretchParams;

public final class PcmSource implements AudioProcessor {
    // 0: a label with an icon resource, 1: a time-stretching processor
    public final int kind;

    // the label text or the TimeStretcher
    public final Object processor;

    // the icon resource for kind 0, the frame size for kind 1
    public final int bytesPerFrame;

    public PcmSource(String strToDisplay, int imgResId) {
        super();
        kind = 0;
        this.processor = strToDisplay;
        this.bytesPerFrame = imgResId;
    }

    public PcmSource(PcmFormat pcmFormat) {
        super();
        kind = 1;
        Intrinsics.checkNotNullParameter(pcmFormat, "pcmFormat");
        // getAvailableBytes uses this to turn a frame count into bytes.
        bytesPerFrame = pcmFormat.frameSize();

        TimeStretcher p = new TimeStretcher();
        p.allocateBuffers(pcmFormat.sampleRate, pcmFormat.channels);

        // The input, output and pitch buffers hold maxRequired frames across all channels; the
        // downsample buffer holds maxRequired single samples.
        int _length = p.maxRequired * pcmFormat.channels;
        p.inputBuffer = new short[_length];
        p.outputBuffer = new short[_length];
        p.pitchBuffer = new short[_length];
        p.downSampleBuffer = new short[p.maxRequired];

        // A value of 1 for pitch, volume, rate and tempo leaves the sound unchanged until a setter
        // is called.
        p.pitch = 1;
        p.volume = 1;
        p.rate = 1;
        p.tempo = 1;
        p.oldRatePosition = 0;
        p.newRatePosition = 0;
        this.processor = p;
    }

    @Override
    public int getAvailableBytes() {
        return (((TimeStretcher) processor).outputSamples) * bytesPerFrame;
    }

    @Override
    public int readBytes(byte[] byteArray, int offsetInBytes, int lengthInBytes) {
        Intrinsics.checkNotNullParameter(byteArray, "byteArray");

        TimeStretcher c = (TimeStretcher) processor;

        // Requested bytes become frames of 16-bit samples: with 2 channels, 4000 bytes is 1000
        // frames.
        int i1 = lengthInBytes / (c.channels * 2);
        int i2 = c.outputSamples;

        if (i2 == 0 || i1 == 0) {
            return 0;
        }

        int i3, i5;
        // Copies the smaller of the requested and available frame counts. With 1500 frames
        // available and 1000 requested, 1000 are written and 500 remain.
        if (i2 > i1) {
            i3 = i1;
            i5 = i2 - i1;

        } else {
            i3 = i2;
            i5 = 0;
        }

        // Each sample is split into its high and low bytes, in the order that
        // TimeStretcher.bigEndian selects.
        if (TimeStretcher.bigEndian) {
            for (int i = 0; i < i3 * c.channels; i += 1) {
                short s = c.outputBuffer[i];

                byteArray[offsetInBytes+(i << 1)+1] = (byte) (s & 255);
                byteArray[offsetInBytes+(i << 1)] = (byte) (s >> 8);
            }
        } else {
            for (int i = 0; i < i3 * c.channels; i += 1) {
                short s = c.outputBuffer[i];

                byteArray[offsetInBytes+(i << 1)] = (byte) (s & 255);
                byteArray[offsetInBytes+(i << 1)+1] = (byte) (s >> 8);
            }
        }

        int i1b = (c.channels * (i3 << 1));
        // The unread frames are moved to the start of the output buffer, so the next read begins
        // with them.
        c.copySamples(c.outputBuffer, 0, c.outputBuffer, i3, i5);
        c.outputSamples = i5;

        // Returns the bytes written, which can be fewer than lengthInBytes. Zero means no output
        // was ready or the request was smaller than one frame.
        return i1b;
    }

    @Override
    public void setListener(ProcessorListener value) {
        // The listener is checked for null and otherwise ignored.
        Intrinsics.checkNotNullParameter(value, "value");
    }

    @Override
    public void clear() {
        TimeStretcher c = (TimeStretcher) processor;
        // Reallocates the buffers for the current rate and channel count, then zeroes every
        // counter and the period-search state, dropping any pending audio.
        c.allocateBuffers(c.sampleRate, c.channels);
        c.inputSamples = 0;
        c.outputSamples = 0;
        c.pitchSamples = 0;
        c.remainingInputToCopy = 0;
        c.previousPeriod = 0;
        c.previousMinDiff = 0;
        c.minDiff = 0;
    }

    @Override
    public void setTempo(double value) {
        TimeStretcher c = (TimeStretcher) processor;
        c.tempo = (float) value;
    }

    @Override
    public void setPitch(double value) {
        TimeStretcher c = (TimeStretcher) processor;
        c.pitch = (float) value;
    }

    @Override
    public void setRate(double value) {
        TimeStretcher c = (TimeStretcher) processor;
        c.rate = (float) value;
        // Zeroing both positions restarts rate resampling from the current point.
        c.oldRatePosition = 0;
        c.newRatePosition = 0;
    }

    @Override
    public void flush() {
        int i;

        TimeStretcher c = (TimeStretcher) processor;
        int i1 = c.inputSamples;
        float f1 = c.tempo / c.pitch;
        float f2 = c.rate * c.pitch;
        // Expected output length after flushing, rounded to the nearest frame. With pitch 1, tempo
        // 2 and rate 1, 1000 input frames and 200 pitch frames give (500 + 200) / 1 + 0.5, which
        // is 700 frames added.
        int i2 = c.outputSamples + (int) (((float) i1 / f1 + (float) c.pitchSamples) / f2 + 0.5F);

        // Grows the input buffer by half its size plus needed when inputSamples plus needed
        // exceeds that size.
        int needed = c.maxRequired * 2 + i1;
        if (i1 + needed > c.inputBufferSize) {
            c.inputBufferSize = (c.inputBufferSize >> 1) + needed + c.inputBufferSize;
            c.inputBuffer = c.resize(c.inputBuffer, c.inputBufferSize);
        }
        // Appends maxRequired*2 frames of silence, so processInput has enough samples to process
        // the last real input.
        for (i = 0; i < c.maxRequired * 2 * c.channels; i += 1) {
            c.inputBuffer[(c.inputSamples * c.channels) + i] = 0;
        }

        c.inputSamples += (c.maxRequired * 2);
        c.processInput();

        // Cuts away output produced from the silence padding, keeping only the expected length.
        if (c.outputSamples > i2) {
            c.outputSamples = i2;
        }

        // Empties the input and pitch stages; only output frames remain for readBytes.
        c.inputSamples = 0;
        c.remainingInputToCopy = 0;
        c.pitchSamples = 0;
    }

    @Override
    public void release() {
    }

    @Override
    public void setParams(StretchParams value) {
        Intrinsics.checkNotNullParameter(value, "value");
        ((TimeStretcher) processor).quality = value.quality;
    }

    @Override
    public int writeBytes(int length, byte[] byteArray) {
        Intrinsics.checkNotNullParameter(byteArray, "byteArray");

        TimeStretcher c = (TimeStretcher) processor;

        // Counts the frames in the new bytes: with 2 channels, 800 bytes give 200 frames.
        int i1 = length / (c.channels * 2);
        if (c.inputSamples + i1 > c.inputBufferSize) {
            // Growth example: a size of 4096 with 4000 frames held and 200 arriving becomes 2048 +
            // 200 + 4096 = 6344.
            c.inputBufferSize = (c.inputBufferSize >> 1) + i1 + c.inputBufferSize;
            c.inputBuffer = c.resize(c.inputBuffer, c.inputBufferSize);
        }

        int i5 = c.inputSamples * c.channels;
        int i6 = 0;

        if (TimeStretcher.bigEndian) {
            while (i6 + 1 < length) {
                // The low byte is masked with 0xff so its sign extension does not overwrite the
                // high byte.
                short s = (short) (byteArray[i6 + 1] & 0xff | byteArray[i6] << 8);
                c.inputBuffer[i5] = s;
                i6 += 2;
                i5 += 1;
            }
        } else {
            while (i6 + 1 < length) {
                short s = (short) (byteArray[i6] & 0xff | byteArray[i6 + 1] << 8);
                c.inputBuffer[i5] = s;
                i6 += 2;
                i5 += 1;
            }
        }
        c.inputSamples += i1;
        c.processInput();

        // Every byte passed in is reported as consumed.
        return length;
    }

    @Override
    public String toString() {
        switch(kind) {
        case 0:
            // ArrayAdapter uses toString for a row's text, so kind 0 shows its label.
            return (String) processor;

        default:
            return super.toString();
        }
    }
}
