/*
 * Checks the playback path end to end by capturing the 16-bit PCM that AudioService's player
 * writes to the shadow AudioTrack. setUp writes a one-second mono WAV, decodes its PCM as the
 * reference, and makes the shadow decoder serve that WAV for both its file Uri and the MediaStore
 * Uri of TRACK_ID. bind then builds the service and drives it through the IAudioService interface
 * wrapped around its binder. Tests compare the captured bytes with slices of the reference or
 * count their frames, while the last test feeds PcmSource directly without any service.
 */
package com.galratec.musicplayer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.galratec.musicplayer.audioservice.AudioService;

import app.about.PcmSource;
import app.player.AudioPlayer;
import app.player.PlayerTrackSeed;
import app.player.TrackState;
import app.player.TrackStore;
import ipc.IAudioService;
import modes.PlayModes;
import pcm.PcmFormat;
import player.PlayerSettings;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

/**
 * A track played through the bound service's IAudioService is decoded
 * (MediaExtractor/MediaCodec, Robolectric's shadows fed a WAV), time-stretched at the session's settings and written
 * to an AudioTrack; the A-B loop keeps it in its range. Plus the rules of the Sonic stretcher behind it.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackEngineTest {
    /**
     * Sample rate of the generated WAVs. At 16 bits, a mono frame is 2 bytes and a stereo frame is
     * 4 bytes.
     */
    private static final int RATE = 22050;
    /**
     * Appended to the MediaStore audio collection Uri to name the collection track the service is
     * asked to play.
     */
    private static final long TRACK_ID = 7;
    private final Context context = RuntimeEnvironment.getApplication();
    private ServiceController<AudioService> controller;
    private AudioPlayer player;
    private IAudioService binder;
    private ByteArrayOutputStream written;
    private Uri wav;
    private byte[] pcm;

    @Before
    public void setUp() throws Exception {
        // One channel, length 1.0, giving the 1000 ms duration asserted below and 22050 frames,
        // that is 44100 bytes of reference PCM.
        wav = TestMedia.writeWav(context, "tone.wav", RATE, 1, 1.0);
        pcm = TestMedia.pcm(wav);
        Uri collectionTrack = Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, String.valueOf(TRACK_ID));
        // Both the file Uri and the collection Uri decode to the same tone.
        TestMedia.shadowDecoder(wav, collectionTrack.toString());
        // Everything the player writes to AudioTrack from here on accumulates in written.
        written = TestMedia.capturePcm();
    }

    private void bind() throws Exception {
        controller = Robolectric.buildService(AudioService.class).create();
        player = controller.get().player;
        binder = IAudioService.Stub.asInterface(controller.get().onBind(new Intent()));
        // With ONCE the tests can wait for the engine to stop after a single pass through the
        // track.
        binder.setPlayMode(PlayModes.ONCE);
        ShadowLooper.idleMainLooper();
    }

    @After
    public void tearDown() {
        // controller stays null when a test fails before bind.
        if (controller != null) controller.destroy();
    }

    @Test
    public void playTrackWritesTheDecodedPcmToTheAudioTrackAndStops() throws Exception {
        bind();
        binder.playTrack(wav.toString(), true);
        ShadowLooper.idleMainLooper();
        // The engine is already running as soon as the call has been handled.
        assertTrue(player.engineActive);
        TestMedia.await(() -> !player.engineActive);
        byte[] out = written.toByteArray();
        // Tempo, pitch and rate 1: the stretcher passes the PCM through unchanged, then the drain pads with silence.
        assertArrayEquals(pcm, Arrays.copyOf(out, pcm.length));
        // Only the track's frames sound: 44100 bytes / 2 = 22050, and the drain's padding adds
        // none.
        assertEquals(pcm.length / 2, TestMedia.soundingFrames(out));
        assertEquals(1000, player.trackInfo.duration);
    }

    @Test
    public void aCollectionTrackAtTempoTwoTakesHalfTheFrames() throws Exception {
        bind();
        // The service keeps the tempo for the tracks to come.
        binder.setTempo(2.0);
        // Starts the collection track by its id, so it plays through the MediaStore Uri mapping
        // set up earlier.
        binder.updatePlaybackState(true, 1, 0L, 0, TRACK_ID);
        ShadowLooper.idleMainLooper();
        assertTrue(player.engineActive);
        TestMedia.await(() -> !player.engineActive);
        int frames = TestMedia.soundingFrames(written.toByteArray());
        // 22050 frames at tempo 2 leave 11025, with a tolerance of 220.5 frames.
        assertEquals(RATE / 2.0, frames, RATE * 0.01);
    }

    @Test
    public void theSavedLoopRangeHoldsPlaybackInside() throws Exception {
        // The loop is restored from the saved track's extras (microseconds) when the player resumes it.
        JSONObject loop = new JSONObject().put("enabled", true).put("start", 250_000L).put("end", 550_000L);
        String extras = new JSONObject().put("LoopRangeEffect", loop.toString()).toString();
        // Saved before bind, so the new service's player finds this track and its loop when it
        // resumes.
        new TrackStore(new PlayerSettings(context)).save(new TrackState(new PlayerTrackSeed(wav), extras, 0L));
        bind();
        binder.setShuffleEnabled(true);
        // Offsets in bytes of mono PCM, computed in long so 250000 × 22050 does not overflow int.
        // The loop starts at 5512 frames, which is 11024 bytes. One lap is 300 ms, which is 6615
        // frames or 13230 bytes.
        int from = (int) (250_000L * RATE / 1_000_000) * 2, lap = (int) (300_000L * RATE / 1_000_000) * 2;
        // Waiting for more than three laps proves the loop wrapped instead of stopping at the
        // range's end.
        TestMedia.await(() -> written.size() > 3 * lap);
        assertTrue(player.engineActive);
        byte[] out = written.toByteArray();
        // Playback begins at the loop start, not at the track's beginning.
        assertArrayEquals(Arrays.copyOfRange(pcm, from, from + lap), Arrays.copyOf(out, lap));
        // Past the loop's end only silence, then the loop again from its start
        int next = lap;
        while (out[next] == 0 && out[next + 1] == 0) next += 2;
        // The steps go by 2 bytes so that one 16-bit sample of zero is skipped at a time.
        assertArrayEquals(Arrays.copyOfRange(pcm, from, from + lap), Arrays.copyOfRange(out, next, next + lap));
        // position is in milliseconds and stays within the loop's 250–550 ms.
        assertTrue(player.position >= 250 && player.position <= 550);
    }

    /** Sonic (PcmSource kind 1): output length over input is 1/tempo (1/rate), pitch keeps the length but scales the tone. */
    @Test
    public void theStretcherScalesLengthByTempoAndRateAndToneByPitchAndRate() throws Exception {
        // The same tone at one second and two channels, which is the only layout assertStretch
        // decodes.
        byte[] stereo = TestMedia.pcm(TestMedia.writeWav(context, "stereo.wav", RATE, 2, 1.0));
        int frames = RATE;
        // The three settings one at a time. Tempo halves the length and keeps 440 Hz, pitch keeps
        // the length and doubles the tone, and rate does both.
        assertStretch(stereo, 2.0, 1.0, 1.0, frames / 2, 440);
        assertStretch(stereo, 1.0, 2.0, 1.0, frames, 880);
        assertStretch(stereo, 1.0, 1.0, 2.0, frames / 2, 880);
    }

    /**
     * Feeds the input in 4000-byte chunks (1000 stereo frames) and drains after each one, then
     * flushes and drains the rest. The output length in frames is bytes / 4, checked within 0.5%,
     * and its tone is checked within 3%.
     */
    private static void assertStretch(byte[] in, double tempo, double pitch, double rate, int frames, int hz) {
        PcmSource source = new PcmSource(new PcmFormat(RATE, 2));
        source.setTempo(tempo);
        source.setPitch(pitch);
        source.setRate(rate);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int offset = 0; offset < in.length; offset += 4000) {
            // The last chunk is cut to what remains, so an input that is not a multiple of 4000
            // bytes is still fed whole.
            source.writeBytes(Math.min(4000, in.length - offset), Arrays.copyOfRange(in, offset, Math.min(in.length, offset + 4000)));
            for (int n; (n = source.readBytes(buffer, 0, buffer.length)) > 0; ) out.write(buffer, 0, n);
        }
        // Without flush, the samples still buffered inside the stretcher would be missing from the
        // length.
        source.flush();
        for (int n; (n = source.readBytes(buffer, 0, buffer.length)) > 0; ) out.write(buffer, 0, n);
        byte[] bytes = out.toByteArray();
        String what = "tempo " + tempo + " pitch " + pitch + " rate " + rate;
        assertEquals(what, frames, bytes.length / 4, frames * 0.005);
        assertEquals(what, hz, TestMedia.tone(bytes, RATE, 2), hz * 0.03);
    }
}
