/*
 * Exercises the expanded player panel against a real AudioService, and against SavingService for
 * Save. play writes nothing itself: it binds the service, starts MainActivity with an ACTION_VIEW
 * intent, picks open-in-place, waits for playback and opens the panel. written hooks AudioTrack
 * writes to split what one output plays by its stretcher state. Controls are reached by resource
 * id or label text, and the service's session effects and output stretcher are read back to see
 * what the panel delivered. Both services are destroyed after each test, and the consent form is
 * reset beforehand so only the app's own dialogs show.
 */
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
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.galratec.musicplayer.ads.builtin.BuiltinAdActivity;
import com.galratec.musicplayer.audioservice.AudioService;
import com.galratec.musicplayer.savingservice.SavingService;
import com.google.android.material.slider.Slider;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import ads.nativead.InterstitialHelper;
import app.player.AudioOutput;
import remote.ISavingService;
import requests.SavedFileRecord;
import settings.SettingsPanel;
import settings.ToggleRow;
import stretch.EffectSettings;

/**
 * The playback panel's controls as the app builds them when the player pane binds: speed and
 * pitch reach what plays, play/pause goes through the toggle rows to the ad break, and Save has the saving service
 * write the track at the panel's settings.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackPanelTest {
    /**
     * At 16-bit mono, one frame is 2 bytes, so one second of PCM is 2 × RATE bytes.
     */
    private static final int RATE = 8000;
    /**
     * Prefix of the SavingService intent actions: CHECK, TAKE_READ_PERMISSION and ADD_ITEM follow
     * it.
     */
    private static final String ACTION = "com.galratec.audio.music.speed.changer.";
    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<AudioService> audio;
    private ServiceController<SavingService> saving;

    @Before
    public void setUp() {
        // With consent reset, no consent form sits on top of the dialogs these tests read.
        TestMedia.resetConsent(app, false);
    }

    @After
    public void tearDown() {
        // Either controller stays null in tests that never built it.
        if (audio != null) audio.destroy();
        if (saving != null) saving.destroy();
    }

    /** The real audio service behind the player connector; the app plays the Uri as another app asks it to view it (in place). */
    private MainActivity play(Uri uri) throws Exception {
        // A device's AudioTrack takes its time over a write, the shadow's returns at once: here a write of 4 KB (a
        // quarter second at 8 kHz) takes 2 ms, so the main thread keeps up with the player's reports.
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> {
            // Keeps the thread's interrupt flag set if the sleep is cut short.
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        audio = Robolectric.buildService(AudioService.class).create();
        // Registered before the activity is built, so the activity's first bind reaches this
        // service.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AudioService.class), audio.get().onBind(new Intent()));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, uri)).setup().get();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // Once entry 1 (open in place) is picked, this waits for the first toggle row to show that
        // the track is playing.
        TestMedia.await(() -> settings(activity).toggles[0].checked);
        activity.findViewById(2131230799).performClick(); // the mini bar opens the panel
        return activity;
    }

    private static SettingsPanel settings(MainActivity activity) {
        // The settings panel of the expanded player, which holds the sliders, toggle rows and
        // player client read by the tests.
        return activity.mainScreen.expandedPresenter.settings;
    }

    /** What the first track's output writes to its AudioTrack while the condition holds for the output. */
    private ByteArrayOutputStream written(AtomicReference<AudioOutput> first, Predicate<AudioOutput> condition) {
        // Each AudioTrack write looks up the output currently engaged. The first one seen is
        // pinned in first, so writes from a later track are dropped. Bytes are kept only while
        // condition holds for that output. Two listeners sharing one reference pin the same
        // output.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> {
            AudioOutput output = audio.get().player.seekControl.engine.engine;
            first.compareAndSet(null, output);
            if (output == first.get() && condition.test(output)) out.write(data, 0, data.length);
        });
        return out;
    }

    /**
     * Returns the first view under the panel container whose text matches. FIND_VIEWS_WITH_TEXT
     * matches case-insensitively on containment, and an empty result throws.
     */
    private static View withText(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.findViewById(2131230913).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    /** The activity started for the request code, skipping what else it started (the permission request). */
    private static ShadowActivity.IntentForResult started(Activity activity, int requestCode) {
        // Reads the started activities in order, discarding those with other request codes, and
        // returns the match or null. Discarded intents are gone for later calls.
        ShadowActivity.IntentForResult next;
        do {
            next = shadowOf(activity).getNextStartedActivityForResult();
        } while (next != null && next.requestCode != requestCode);
        return next;
    }

    @Test
    public void theSpeedSliderOnAPlayingTrackPlaysWhatIsLeftAtTheNewTempo() throws Exception {
        // A 120-second track, long enough to still be playing when the slider moves.
        Uri wav = TestMedia.writeWav(app, "long.wav", RATE, 1, 120);
        TestMedia.shadowDecoder(wav);
        AtomicReference<AudioOutput> first = new AtomicReference<>();
        // Splits what the first output plays at tempo 1 from what it plays after the change to
        // tempo 2.
        ByteArrayOutputStream before = written(first, output -> output.stretcher.tempo == 1.0);
        ByteArrayOutputStream after = written(first, output -> output.stretcher.tempo == 2.0);
        MainActivity activity = play(wav);
        Slider speed = activity.findViewById(2131231128);
        TextView percent = activity.findViewById(2131230827);
        // The asserted points fit 25% × 16^value: 0 gives 25%, 0.5 gives 100%, 0.75 gives 200% and
        // 1 gives 400%.
        assertEquals("100%", percent.getText().toString());
        speed.setValue(0.75f);
        assertEquals("200%", percent.getText().toString());
        TestMedia.await(() -> first.get() != null && first.get().finished);
        // played counts the bytes at tempo 1 divided by 2, which is frames of the source. rest
        // counts the sounding frames at tempo 2.
        int played = before.size() / 2, rest = TestMedia.soundingFrames(after.toByteArray());
        assertTrue(played < 120 * RATE);
        // The remaining 960000 − played frames should come out at half their count, within 0.5% of
        // 960000, that is 4800 frames.
        assertEquals((120 * RATE - played) / 2.0, rest, 120 * RATE * 0.005);
        // The ends of the slider, and the button back to 100%
        speed.setValue(0f);
        assertEquals("25%", percent.getText().toString());
        speed.setValue(1f);
        assertEquals("400%", percent.getText().toString());
        // Tapping the percentage sets the slider back to its middle, 0.5.
        percent.performClick();
        assertEquals(0.5f, speed.getValue(), 0f);
        assertEquals("100%", percent.getText().toString());
        ShadowLooper.idleMainLooper();
        // The session's tempo follows once the posted change has run.
        assertEquals(1.0, audio.get().player.session.effects.tempo, 0.0);
    }

    /**
     * A recreated activity over the running service, its speed moved and play/pause tapped (to no effect)
     * before its player connects, gives the service its panel's tempo and pitch once connected, and a track plays at them.
     */
    @Test
    public void aRecreatedPanelGivesTheServiceItsValuesAndATrackPlaysAtThem() throws Exception {
        Uri wav = TestMedia.writeWav(app, "long.wav", RATE, 1, 120);
        TestMedia.shadowDecoder(wav);
        audio = Robolectric.buildService(AudioService.class).create();
        ComponentName name = new ComponentName(app, AudioService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(name, audio.get().onBind(new Intent()));
        // Started without an intent, so the screen has no choice dialog and nothing plays yet.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        TestMedia.settle(audio.get());
        // 12 semitones is an octave, which makes a pitch factor of 2^(12/12) = 2.0.
        settings(screen.get()).pitchPanel.valueSlider.setValue(12f);
        TestMedia.settle(audio.get());
        EffectSettings effects = audio.get().player.session.effects;
        assertEquals(2.0, effects.pitch, 0.0);
        // The recreated activity's bind hands back no binder at first: its player is not connected.
        shadowOf(app).setComponentNameAndServiceForBindService(name, null);
        screen.recreate();
        // No binder came back, so the recreated panel has no player client.
        assertNull(settings(screen.get()).playerClient);
        ((Slider) screen.get().findViewById(2131231128)).setValue(0.75f);
        // The mini bar's play/pause button. With no client it changes nothing in the service.
        screen.get().findViewById(2131230800).performClick();
        TestMedia.settle(audio.get());
        // The slider move also did not reach the service, whose tempo is still 1.0.
        assertEquals(1.0, effects.tempo, 0.0);

        shadowOf(app).setComponentNameAndServiceForBindService(name, audio.get().onBind(new Intent()));
        // The view request on the recreated activity connects its player, then the choice dialog
        // appears.
        screen.newIntent(new Intent(Intent.ACTION_VIEW, wav));
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        TestMedia.await(() -> audio.get().player.playing);
        // Once connected, the recreated panel's values replace the service's. Tempo 2.0 comes from
        // the slider at 0.75, and pitch returns to 1.0 because the new panel shows 0 semitones.
        assertEquals(2.0, effects.tempo, 0.0);
        assertEquals(1.0, effects.pitch, 0.0);
        assertEquals("200%", ((TextView) screen.get().findViewById(2131230827)).getText().toString());
        withText(screen.get(), "0 semitones");
        // The running output's stretcher carries the same values, so the track really plays at
        // them.
        AudioOutput output = audio.get().player.seekControl.engine.engine;
        assertEquals(2.0, output.stretcher.tempo, 0.0);
        assertEquals(1.0, output.stretcher.pitch, 0.0);
    }

    @Test
    public void thePitchSetInThePreciseValueDialogRaisesTheTone() throws Exception {
        Uri wav = TestMedia.writeWav(app, "long.wav", RATE, 1, 120);
        TestMedia.shadowDecoder(wav);
        // Keeps only bytes played while the stretcher's pitch is 2.0, that is after the dialog's
        // value arrives.
        ByteArrayOutputStream raised = written(new AtomicReference<>(), output -> output.stretcher.pitch == 2.0);
        MainActivity activity = play(wav);
        withText(activity, "0 semitones").performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        NumberPicker picker = (NumberPicker) TestMedia.find(dialog.getWindow().getDecorView(), NumberPicker.class);
        // The picker steps by 0.1 semitone from −24, so index = (semitones + 24) × 10. That gives
        // 240 for 0, 252 for +1.2, and 360 for +12.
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
        // 600 seconds, so the track cannot end during the test.
        Uri wav = TestMedia.writeWav(app, "long.wav", RATE, 1, 600);
        TestMedia.shadowDecoder(wav);
        MainActivity activity = play(wav);
        ToggleRow[] toggles = settings(activity).toggles;
        // While playing, the second toggle row is checked.
        assertTrue(toggles[1].checked);
        assertTrue(toggles[1].view.isActivated()); // the pause look while playing
        // The house ad's throttle allows one: the last ad was shown two minutes ago.
        InterstitialHelper.lastShownTime = InterstitialHelper.lastAttemptTime = System.currentTimeMillis() - 121_000;
        // This control pauses through a toggle row. Because the throttle allows an ad, the pause
        // also starts the ad break.
        activity.findViewById(2131230813).performClick();
        TestMedia.await(() -> !toggles[0].checked && !toggles[1].checked);
        assertFalse(audio.get().player.playing);
        assertFalse(toggles[0].view.isActivated());
        // The house ad activity is started for request code 601, past the permission request that
        // started() skips.
        ShadowActivity.IntentForResult houseAd = started(activity, 601);
        assertEquals(BuiltinAdActivity.class.getName(), houseAd.intent.getComponent().getClassName());
        // The mini bar's button is a toggle row too: it plays again, with no break.
        InterstitialHelper.lastShownTime = InterstitialHelper.lastAttemptTime = System.currentTimeMillis() - 121_000;
        activity.findViewById(2131230800).performClick();
        TestMedia.await(() -> toggles[0].checked && toggles[1].checked);
        assertTrue(audio.get().player.playing);
        // The throttle would allow an ad again, yet resuming starts none.
        assertNull(started(activity, 601));
    }

    @Test
    public void saveHasTheSavingServiceWriteTheTrackAtThePanelsTempo() throws Exception {
        // A document of a documents provider (SAF)
        Uri file = TestMedia.writeWav(app, "song.wav", RATE, 1, 1.0);
        // A document Uri under the authority docs, which the provider registered below makes a
        // documents provider.
        Uri document = Uri.parse("content://docs/document/song.wav");
        TestMedia.shadowDecoder(file, document.toString());
        // The title metadata gives the suggested file name Song.wav in the create-document picker.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(document.toString()), MediaMetadataRetriever.METADATA_KEY_TITLE, "Song");
        ProviderInfo provider = new ProviderInfo();
        provider.authority = "docs";
        provider.packageName = "com.example.docs";
        provider.name = "Docs";
        shadowOf(app.getPackageManager()).addOrUpdateProvider(provider);
        // The intent filter for PROVIDER_INTERFACE is what marks the provider as a documents
        // provider.
        shadowOf(app.getPackageManager()).addIntentFilterForProvider(new ComponentName(provider.packageName, provider.name), new IntentFilter(DocumentsContract.PROVIDER_INTERFACE));
        MainActivity activity = play(document);
        ((Slider) activity.findViewById(2131231128)).setValue(0.75f);
        // The slider was set to 0.75 just before, so the save runs at tempo 2.0.
        withText(activity, activity.getString(R.string.save)).performClick();
        ShadowActivity.IntentForResult picker = started(activity, SettingsPanel.REQUEST_SAVE);
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.intent.getAction());
        assertEquals("audio/x-wav", picker.intent.getType());
        assertEquals("Song.wav", picker.intent.getStringExtra(Intent.EXTRA_TITLE));
        // The save target is a file Uri under the files directory, so its bytes can be read back
        // directly.
        Uri target = Uri.fromFile(new File(app.getFilesDir(), "copy.wav"));
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(target));

        // The app asked the saving service to CHECK when it started, then to take the source's read grant and add the job
        List<Intent> sent = new ArrayList<>();
        // Drains every service start the app made and keeps only those aimed at SavingService, in
        // order.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            if (SavingService.class.getName().equals(intent.getComponent().getClassName())) sent.add(intent);
        }
        assertEquals(3, sent.size());
        assertEquals(ACTION + "CHECK", sent.get(0).getAction());
        assertEquals(ACTION + "TAKE_READ_PERMISSION", sent.get(1).getAction());
        assertEquals(document, sent.get(1).getData());
        Intent addItem = sent.get(2);
        assertEquals(ACTION + "ADD_ITEM", addItem.getAction());
        assertEquals(target, addItem.getData());
        // The job carries a write grant for the target Uri.
        assertTrue((addItem.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0);
        JSONObject request = new JSONObject(addItem.getStringExtra("requestData"));
        assertEquals(document.toString(), request.getString("source_uri"));
        // The request holds the source Uri and the panel's pitch of 1.0.
        assertEquals(1.0, request.getDouble("pitch"), 0.0);

        // Replays the grant intent, then the job, in the order the app sent them, with start ids 1
        // and 2. CHECK is not replayed.
        saving = Robolectric.buildService(SavingService.class, sent.get(1)).create().startCommand(0, 1);
        saving.withIntent(addItem).startCommand(0, 2);
        ISavingService binder = ISavingService.Stub.asInterface(saving.get().onBind(new Intent()));
        // Polls until the first task has left the queued state. The task's message is the failure
        // text if it did not finish.
        TestMedia.await(() -> !binder.listTasks().isEmpty() && binder.listTasks().get(0).state != SavedFileRecord.STATE_QUEUED);
        SavedFileRecord record = binder.listTasks().get(0);
        assertEquals(record.message, SavedFileRecord.STATE_DONE, record.state);
        // Twice the tempo: a 16-bit mono WAV of half the frames
        ByteBuffer out = ByteBuffer.wrap(Files.readAllBytes(new File(target.getPath()).toPath())).order(ByteOrder.LITTLE_ENDIAN);
        // Reads a 44-byte WAV header: offset 24 is the sample rate and offset 40 is the data size.
        // Half the 8000 frames, 4000 frames or 8000 bytes, are expected within 80 frames.
        assertEquals(RATE, out.getInt(24));
        assertEquals(out.capacity() - 44, out.getInt(40));
        assertEquals(RATE / 2.0, out.getInt(40) / 2.0, RATE * 0.01);
    }
}
