package com.galratec.musicplayer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import com.galratec.musicplayer.audioservice.AudioService;

import consent.ConsentHelperHolder;
import consent.forms.ConsentManager;

import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicLong;

/**
 * WAV fixtures, with Robolectric 4.18.1's own shadows standing in for the device's MediaExtractor,
 * MediaCodec and AudioTrack (all their registries are reset by Robolectric between tests). Found on SDK 35:
 * <ul>
 * <li>ShadowMediaExtractor serves the track added for the DataSource key: setDataSource(Context, Uri, Map) keys by
 *     uri.toString(), setDataSource(String[, Map]) by the string, FileDescriptor/AssetFileDescriptor by a transform
 *     (set here: a hash of the file's bytes, so any fd open on the WAV works). Unknown source: 0 tracks, no exception.
 * <li>readSampleData(buf, offset) ignores offset, puts min(buf.capacity(), rest) bytes at buf's position (so pass a
 *     cleared buffer) and returns that count, -1 at the end; advance() stays true up to that -1. getSampleTime(),
 *     getSampleFlags(), getSampleSize() are always 0 and seekTo() does nothing (no rewind): the app must count
 *     presentation time from the bytes itself, and seeking needs a new extractor or skipping bytes.
 * <li>ShadowMediaCodec: createDecoderByType(mime) takes the CodecConfig added for the mime (getName() is then null),
 *     createByCodecName(name) the one added for the name; both are added here, and findDecoderForFormat gives
 *     {@link #CODEC}. Synchronous mode works: 10 buffers of {@link #BUFFER_SIZE}; queueInputBuffer runs the
 *     pass-through at once, copying size, flags (END_OF_STREAM too, with size 0) and presentationTimeUs unchanged;
 *     the first dequeueOutputBuffer returns INFO_OUTPUT_FORMAT_CHANGED, and getOutputFormat() is the configured
 *     format (no KEY_PCM_ENCODING: means 16-bit). An input index comes back only after its output is released;
 *     dequeue with timeout -1 blocks forever when nothing is pending. Async mode (setCallback before configure):
 *     onOutputFormatChanged then one onInputBufferAvailable, run on the main looper only when it is idled
 *     (shadowOf(getMainLooper()).idle()); the next input buffer comes after releaseOutputBuffer.
 * <li>ShadowAudioTrack: write(byte[]..) and write(ByteBuffer..) reach the listeners and return the full count at
 *     once (even WRITE_BLOCKING); write(short[]..) returns 0 and reaches nobody. getPlaybackHeadPosition() = frames
 *     written since flush(); getMinBufferSize() = 1024 (ShadowAudioTrack.setMinBufferSize).
 * <li>ParcelFileDescriptor.close() throws InaccessibleObjectException on Java 17 unless Surefire's argLine has
 *     {@code --add-opens java.base/java.io=ALL-UNNAMED}.
 * </ul>
 * Also the helpers the test classes share: PCM length and tone, finding a view, waiting for the app's threads, idling
 * the audio service, the consent singletons' reset, and MediaStore rows.
 */
public final class TestMedia {
    public static final String MIME = MediaFormat.MIMETYPE_AUDIO_RAW;
    public static final String CODEC = "c2.android.raw.decoder";
    public static final int BUFFER_SIZE = 4096;
    /**
     * Length of a WAV header with a 16-byte fmt chunk and nothing before the data chunk.
     */
    private static final int HEADER = 44;

    private TestMedia() {
    }

    /** Writes files/NAME: a 16-bit PCM WAV of a 440 Hz sine (all channels alike); returns its file Uri. */
    public static Uri writeWav(Context context, String name, int sampleRate, int channels, double seconds) throws IOException {
        // For example 8000 Hz, 1 channel, 1.0 s gives 8000 frames and 16000 data bytes.
        int frames = (int) Math.round(sampleRate * seconds), size = frames * channels * 2;
        ByteBuffer b = ByteBuffer.allocate(HEADER + size).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size is the file length minus 8, that is 36 plus the data size; then byte rate
        // and block align.
        b.put("RIFF".getBytes()).putInt(36 + size).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) channels).putInt(sampleRate).putInt(sampleRate * channels * 2)
                .putShort((short) (channels * 2)).putShort((short) 16).put("data".getBytes()).putInt(size);
        for (int i = 0; i < frames; i++) {
            // An amplitude of 16000 stays inside the 16-bit range.
            short v = (short) (Math.sin(2 * Math.PI * 440 * i / sampleRate) * 16000);
            for (int c = 0; c < channels; c++) b.putShort(v);
        }
        File file = new File(context.getFilesDir(), name);
        Files.write(file.toPath(), b.array());
        return Uri.fromFile(file);
    }

    /** The PCM of a WAV written by {@link #writeWav}: little-endian 16-bit, interleaved. */
    public static byte[] pcm(Uri wav) throws IOException {
        byte[] all = Files.readAllBytes(new File(wav.getPath()).toPath());
        // Assumes the fixed 44-byte header writeWav writes.
        return Arrays.copyOfRange(all, HEADER, all.length);
    }

    /**
     * Makes MediaExtractor opened on the WAV (by its Uri, its path, any of {@code alsoAs}, or a file descriptor on it)
     * show one {@link #MIME} track whose samples are its PCM; registers a pass-through decoder for {@link #MIME} and
     * {@link #CODEC}, and the duration for MediaMetadataRetriever.
     */
    public static void shadowDecoder(Uri wav, String... alsoAs) throws IOException {
        ByteBuffer h = ByteBuffer.wrap(Files.readAllBytes(new File(wav.getPath()).toPath())).order(ByteOrder.LITTLE_ENDIAN);
        // Channels sit at offset 22 and the sample rate at 24 of the header.
        int channels = h.getShort(22), sampleRate = h.getInt(24);
        byte[] pcm = pcm(wav);
        // Frames times 10^6 before dividing by the rate: 8000 frames at 8000 Hz give 1,000,000 µs.
        long durationUs = pcm.length / (2L * channels) * 1_000_000L / sampleRate;
        MediaFormat format = MediaFormat.createAudioFormat(MIME, sampleRate, channels);
        format.setLong(MediaFormat.KEY_DURATION, durationUs);
        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, BUFFER_SIZE);
        // The transform is global, so any fd source is keyed by its content.
        DataSource.setFileDescriptorTransform(TestMedia::contentKey);
        // Grows the keys by three, keeping alsoAs first.
        String[] keys = Arrays.copyOf(alsoAs, alsoAs.length + 3);
        keys[alsoAs.length] = wav.toString();
        keys[alsoAs.length + 1] = wav.getPath();
        // Same key the fd transform makes when it reads the whole file from offset 0.
        keys[alsoAs.length + 2] = contentKey(h.array());
        for (String key : keys) {
            ShadowMediaExtractor.addTrack(DataSource.toDataSource(key), format, pcm);
            ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(key),
                    MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationUs / 1000));
        }
        // The codec copies each input buffer to its output unchanged.
        ShadowMediaCodec.CodecConfig passThrough = new ShadowMediaCodec.CodecConfig(BUFFER_SIZE, BUFFER_SIZE, (in, out) -> out.put(in));
        // Added under both mime and name, as createDecoderByType and createByCodecName each look
        // up their own entry.
        ShadowMediaCodec.addDecoder(MIME, passThrough);
        ShadowMediaCodec.addDecoder(CODEC, passThrough);
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(CODEC).setIsSoftwareOnly(true)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(MediaFormat.createAudioFormat(MIME, sampleRate, channels)).build()).build());
    }

    /** Frames of 16-bit mono PCM up to the last non-silent one (a track's end is followed by a buffer of silence). */
    public static int soundingFrames(byte[] bytes) {
        // Scans back one 2-byte sample at a time; all silence ends at -2 and returns 0.
        int i = bytes.length - 2;
        while (i >= 0 && bytes[i] == 0 && bytes[i + 1] == 0) i -= 2;
        return i / 2 + 1;
    }

    /** The tone of 16-bit PCM in Hz: the rising zero crossings of its first channel per second. */
    public static double tone(byte[] bytes, int sampleRate, int channels) {
        // The loop starts at the second frame so each sample has a previous one.
        int frame = 2 * channels, rising = 0;
        for (int i = frame; i + 1 < bytes.length; i += frame) {
            // Masking the low byte stops sign extension; the shifted high byte carries the sign.
            short previous = (short) (bytes[i - frame] & 0xff | bytes[i - frame + 1] << 8), sample = (short) (bytes[i] & 0xff | bytes[i + 1] << 8);
            if (previous < 0 && sample >= 0) rising++;
        }
        // Rising crossings over the duration: a 440 Hz tone at 8000 Hz over 8000 frames counts
        // about 440.
        return rising * (double) sampleRate / (bytes.length / frame);
    }

    /** The first view of the type in the tree, or null. */
    public static View find(View view, Class<?> type) {
        // Depth-first, the view itself before its children.
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Every byte written to any AudioTrack from now on (its size() is the count). */
    public static ByteArrayOutputStream capturePcm() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The listener stays until Robolectric resets the shadow between tests.
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> out.write(data, 0, data.length));
        return out;
    }

    /** A counter of the bytes written to any AudioTrack from now on. */
    public static AtomicLong capturePcmBytes() {
        AtomicLong count = new AtomicLong();
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> count.addAndGet(data.length));
        return count;
    }

    /** Polls the condition (up to 10 s), idling the main looper between tries while the app's threads work. */
    public static void await(Callable<Boolean> condition) throws Exception {
        // Idling between tries runs what the app's threads posted to the main thread.
        for (long end = System.currentTimeMillis() + 10_000; !condition.call(); ShadowLooper.idleMainLooper()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(5);
        }
    }

    /** Idles the audio service's data thread and the main looper in turn, so tasks they pass each other run. */
    public static void settle(AudioService service) {
        // Three rounds let a chain of tasks handed back and forth run up to that many hops.
        for (int i = 0; i < 3; i++) {
            shadowOf(service.dataTasksHandler.thread.getLooper()).idle();
            ShadowLooper.idleMainLooper();
        }
    }

    /** Drops the consent singletons an earlier test's activity left, and sets whether UMP's stand-in asks for consent. */
    public static void resetConsent(Context context, boolean required) {
        ConsentManager.instance = null;
        ConsentHelperHolder.instance = null;
        // commit() writes at once, so the value is there before an activity reads it.
        context.getSharedPreferences("UserMessagingPlatform", 0).edit().putBoolean("consent_required", required).commit();
    }

    /** A music row in the host's MediaStore (Robolectric's FakeMediaProvider, set up by the caller); returns its id. */
    public static long track(Context context, String title) {
        ContentValues v = new ContentValues();
        v.put(MediaStore.Audio.Media.TITLE, title);
        v.put(MediaStore.Audio.Media.ARTIST, "Artist");
        v.put(MediaStore.Audio.Media.ALBUM, "Album");
        v.put(MediaStore.Audio.Media.DURATION, 1000);
        v.put(MediaStore.Audio.Media.IS_MUSIC, 1);
        v.put(MediaStore.Audio.Media.DISPLAY_NAME, title + ".wav");
        v.put(MediaStore.Audio.Media.MIME_TYPE, "audio/x-wav");
        return ContentUris.parseId(context.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, v));
    }

    private static String contentKey(java.io.FileDescriptor fd, long offset) {
        try {
            var channel = new FileInputStream(fd).getChannel(); // not closed: that would close fd
            // Only the bytes from offset to the end are keyed.
            ByteBuffer all = ByteBuffer.allocate((int) (channel.size() - offset));
            // The positional read leaves the channel's position alone; it stops once the buffer is
            // full or a read returns nothing.
            while (all.hasRemaining() && channel.read(all, offset + all.position()) > 0) { }
            return contentKey(all.array());
        } catch (IOException | RuntimeException e) {
            // No track is added under this fallback key, so the extractor sees no tracks.
            return "fd:" + fd;
        }
    }

    private static String contentKey(byte[] bytes) {
        // Files with identical bytes share a key.
        return "bytes:" + bytes.length + ":" + Arrays.hashCode(bytes);
    }
}
