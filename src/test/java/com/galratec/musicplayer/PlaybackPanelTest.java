package com.galratec.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.galratec.musicplayer.ads.builtin.BuiltinAdActivity;
import com.galratec.musicplayer.audioservice.AudioService;
import com.google.android.material.slider.Slider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import ads.nativead.InterstitialHelper;
import app.player.AudioOutput;
import settings.SettingsPanel;
import settings.ToggleRow;

/**
 * The playback panel's controls as the app builds them when the player pane binds (issue 13): speed and pitch reach
 * what plays, and play/pause goes through the toggle rows to the ad break.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackPanelTest {
    private static final int RATE = 8000;
    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<AudioService> audio;

    @Before
    public void setUp() {
        TestMedia.resetConsent(app, false);
    }

    @After
    public void tearDown() {
        if (audio != null) audio.destroy();
    }

    /** The real audio service behind the player connector; the app plays the Uri as another app asks it to view it (in place). */
    private MainActivity play(Uri uri) throws Exception {
        // A device's AudioTrack takes its time over a write, the shadow's returns at once: here a write of 4 KB (a
        // quarter second at 8 kHz) takes 2 ms, so the main thread keeps up with the player's reports.
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> {
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        audio = Robolectric.buildService(AudioService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AudioService.class), audio.get().onBind(new Intent()));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, uri)).setup().get();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        TestMedia.await(() -> settings(activity).toggles[0].checked);
        activity.findViewById(2131230799).performClick(); // the mini bar opens the panel
        return activity;
    }

    private static SettingsPanel settings(MainActivity activity) {
        return activity.mainScreen.expandedPresenter.settings;
    }

    /** What the first track's output writes to its AudioTrack while the condition holds for the output. */
    private ByteArrayOutputStream written(AtomicReference<AudioOutput> first, Predicate<AudioOutput> condition) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> {
            AudioOutput output = audio.get().player.seekControl.engine.engine;
            first.compareAndSet(null, output);
            if (output == first.get() && condition.test(output)) out.write(data, 0, data.length);
        });
        return out;
    }

    private static View withText(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.findViewById(2131230913).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    /** The activity started for the request code, skipping what else it started (the permission request). */
    private static ShadowActivity.IntentForResult started(Activity activity, int requestCode) {
        ShadowActivity.IntentForResult next;
        do {
            next = shadowOf(activity).getNextStartedActivityForResult();
        } while (next != null && next.requestCode != requestCode);
        return next;
    }

    @Test
    public void theSpeedSliderOnAPlayingTrackPlaysWhatIsLeftAtTheNewTempo() throws Exception {
        Uri wav = TestMedia.writeWav(app, "long.wav", RATE, 1, 120);
        TestMedia.shadowDecoder(wav);
        AtomicReference<AudioOutput> first = new AtomicReference<>();
        ByteArrayOutputStream before = written(first, output -> output.stretcher.tempo == 1.0);
        ByteArrayOutputStream after = written(first, output -> output.stretcher.tempo == 2.0);
        MainActivity activity = play(wav);
        Slider speed = activity.findViewById(2131231128);
        TextView percent = activity.findViewById(2131230827);
        assertEquals("100%", percent.getText().toString());
        speed.setValue(0.75f);
        assertEquals("200%", percent.getText().toString());
        TestMedia.await(() -> first.get() != null && first.get().finished);
        int played = before.size() / 2, rest = TestMedia.soundingFrames(after.toByteArray());
        assertTrue(played < 120 * RATE);
        assertEquals((120 * RATE - played) / 2.0, rest, 120 * RATE * 0.005);
        // The ends of the slider, and the button back to 100%
        speed.setValue(0f);
        assertEquals("25%", percent.getText().toString());
        speed.setValue(1f);
        assertEquals("400%", percent.getText().toString());
        percent.performClick();
        assertEquals(0.5f, speed.getValue(), 0f);
        assertEquals("100%", percent.getText().toString());
        ShadowLooper.idleMainLooper();
        assertEquals(1.0, audio.get().player.session.effects.tempo, 0.0);
    }

    @Test
    public void thePitchSetInThePreciseValueDialogRaisesTheTone() throws Exception {
        Uri wav = TestMedia.writeWav(app, "long.wav", RATE, 1, 120);
        TestMedia.shadowDecoder(wav);
        ByteArrayOutputStream raised = written(new AtomicReference<>(), output -> output.stretcher.pitch == 2.0);
        MainActivity activity = play(wav);
        withText(activity, "0 semitones").performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        NumberPicker picker = (NumberPicker) TestMedia.find(dialog.getWindow().getDecorView(), NumberPicker.class);
        assertEquals(240, picker.getValue());
        assertEquals("-24", picker.getDisplayedValues()[0]);
        assertEquals("+1.2", picker.getDisplayedValues()[252]);
        picker.setValue(360);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(12f, settings(activity).pitchPanel.valueSlider.getValue(), 1e-4f);
        assertTrue(withText(activity, "12 semitones") instanceof TextView);
        // An octave up: the 440 Hz tone is heard at 880 Hz
        TestMedia.await(() -> raised.size() >= 2 * RATE);
        assertEquals(880, TestMedia.tone(Arrays.copyOf(raised.toByteArray(), 2 * RATE), RATE, 1), 880 * 0.03);
        assertEquals(2.0, audio.get().player.session.effects.pitch, 0.0);
    }

    @Test
    public void pausingThroughTheToggleRunsTheAdBreakAndPlayingDoesNot() throws Exception {
        Uri wav = TestMedia.writeWav(app, "long.wav", RATE, 1, 600);
        TestMedia.shadowDecoder(wav);
        MainActivity activity = play(wav);
        ToggleRow[] toggles = settings(activity).toggles;
        assertTrue(toggles[1].checked);
        // The house ad's throttle allows one: the last ad was shown two minutes ago.
        InterstitialHelper.lastShownTime = InterstitialHelper.lastAttemptTime = System.currentTimeMillis() - 121_000;
        activity.findViewById(2131230813).performClick();
        TestMedia.await(() -> !toggles[0].checked && !toggles[1].checked);
        assertFalse(audio.get().player.playing);
        ShadowActivity.IntentForResult houseAd = started(activity, 601);
        assertEquals(BuiltinAdActivity.class.getName(), houseAd.intent.getComponent().getClassName());
        // The mini bar's button is a toggle row too: it plays again, with no break.
        InterstitialHelper.lastShownTime = InterstitialHelper.lastAttemptTime = System.currentTimeMillis() - 121_000;
        activity.findViewById(2131230800).performClick();
        TestMedia.await(() -> toggles[0].checked && toggles[1].checked);
        assertTrue(audio.get().player.playing);
        assertNull(started(activity, 601));
    }
}
