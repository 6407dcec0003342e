/*
 * Robolectric tests that create the audio service, bind its IAudioService binder in-process as a
 * client would, and drive it through binder calls, start-command intents and a media-button
 * intent. Each test begins in bind(), which installs a fake MediaStore provider and creates and
 * settles a fresh service; unbind() destroys it unless the test already did. Recorder and the
 * browse callback factories turn every callback into a short text line in the shared events list,
 * so assertions compare exact event sequences. Steps settle or await before asserting because the
 * service answers on its own threads and on the main looper.
 */
package com.galratec.musicplayer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;

import androidx.media.session.MediaButtonReceiver;

import com.galratec.musicplayer.audioservice.AudioService;

import app.player.TrackPlayer;
import app.player.TrackState;
import client.ResultCallback;
import ipc.AudioServiceListener;
import ipc.IAudioService;
import ipc.ItemCallback;
import registration.IRegisteredCallback;
import remote.IItemCallback;
import remote.IResultCallback;
import remote.ITrackInfoCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.fakes.FakeMediaProvider;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPowerManager;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/** The playback service bound as the host binds it, driven through its IAudioService binder as a client. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackServiceTest {
    /**
     * The Robolectric application: the tests add MediaStore tracks, write WAV files and read
     * preferences through it.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Synchronized so that callbacks appending from the service's threads don't race with the test
     * thread reading or clearing the list.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());
    private ServiceController<AudioService> controller;
    private AudioService service;
    private IAudioService binder;
    /**
     * Set by a test that destroys the controller itself, so unbind() does not destroy it a second
     * time.
     */
    private boolean destroyed;

    @Before
    public void bind() {
        // Registered under MediaStore.AUTHORITY so that TestMedia.track entries and the URIs built
        // by media() resolve for the service.
        Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);
        controller = Robolectric.buildService(AudioService.class).create();
        service = controller.get();
        // onBind is called directly rather than through a bound connection; asInterface wraps what
        // it returns as the client-side interface.
        binder = IAudioService.Stub.asInterface(service.onBind(new Intent()));
        // Lets the work started by create() finish, so every test starts from a quiet service.
        TestMedia.settle(service);
    }

    @After
    public void unbind() {
        // Skipped when the test already destroyed the service.
        if (!destroyed) controller.destroy();
    }

    @Test
    public void bindGoesForegroundWithItsMediaNotificationAndHandsOutTheBinder() throws Exception {
        // Pins the descriptor string that clients in other processes must match.
        assertEquals("com.galratec.iservice.iaudioservice.IAudioService", binder.asBinder().getInterfaceDescriptor());
        // asInterface on the service's own binder gives back the same object, so calls in these
        // tests run in-process without parceling.
        assertSame(binder, IAudioService.Stub.asInterface(binder.asBinder()));
        Notification n = shadowOf(service).getLastForegroundNotification();
        assertNotNull(n);
        // With no listener registered, the foreground notification has id 1 and exactly three
        // actions, in the order previous, play, next.
        assertEquals(1, shadowOf(service).getLastForegroundNotificationId());
        assertEquals("AudioServiceNotification", n.getChannelId());
        assertEquals(List.of("com.galratec.audio.music.speed.changer.PREV", "com.galratec.audio.music.speed.changer.PLAY",
                "com.galratec.audio.music.speed.changer.NEXT"), actions());
    }

    @Test
    public void registeredListenerHearsThePlayerAndItsActivityMovesTheQuitButton() throws Exception {
        ResultCallback handle = register();
        assertNotNull(handle);
        // A registered listener adds a QUIT action to the notification.
        assertTrue(actions().contains("com.galratec.audio.music.speed.changer.QUIT"));
        binder.requestState();
        TestMedia.settle(service);
        // A fresh service reports no track, mode 4, not playing, not loading, seek count 0 at
        // position 0, and a queue change.
        assertEquals(List.of("track none", "mode 4", "playing false", "loading false", "position 0 0", "queue"), events);
        // false reported through the registration handle takes QUIT off the notification; true
        // puts it back.
        handle.onResult(false);
        TestMedia.settle(service);
        assertFalse(actions().contains("com.galratec.audio.music.speed.changer.QUIT"));
        handle.onResult(true);
        TestMedia.settle(service);
        assertTrue(actions().contains("com.galratec.audio.music.speed.changer.QUIT"));
    }

    @Test
    public void seekPlayModeShufflePreviousAndRestoringTheSavedState() throws Exception {
        // Two MediaStore tracks; their ids are compared later with the player's position.
        long one = TestMedia.track(context, "One"), two = TestMedia.track(context, "Two");
        register();
        binder.setPlayMode(1);
        binder.updatePlaybackState(true, 1, 0L, 1, two);
        binder.seekTo(1500);
        TestMedia.settle(service);
        // Mode 1 is read back from the stored preferences, not from the service.
        assertEquals(1, prefs().getInt("KEY_PLAY_MODE", 0));
        // The seek of 1500 reaches the engine as a pending seek request.
        assertEquals(1500, service.player.seekControl.engine.seekRequest.position);
        binder.flush();
        TestMedia.settle(service);
        // After flush, the position reported for true names track one, although the state was
        // handed track two.
        assertEquals(one, service.player.playlistPosition(true).seed.trackId);
        binder.setShuffleEnabled(false);
        TestMedia.settle(service);
        // Turning shuffle off leaves the engine not asking to play.
        assertFalse(service.player.seekControl.engine.wantsPlay);
        assertTrue(events.containsAll(List.of("mode 1", "loading true", "queue")));
        binder.runDeferredAction();
        TestMedia.settle(service);
        // The deferred action must not put the mode back to 4.
        assertFalse(events.contains("mode 4"));

        // A second service, created from scratch in the same test, has to restore what the first
        // saved.
        controller.destroy();
        bind();
        // Only events from the second service count.
        events.clear();
        register();
        binder.runDeferredAction();
        TestMedia.settle(service);
        // The restored service reports mode 1 and nothing else.
        assertEquals(List.of("mode 1"), events);
        // The restored state's source is expected to be a TrackState seeded with track one.
        assertEquals(one, ((TrackState) service.player.state.source).seed.trackId);
        binder.setShuffleEnabled(true);
        TestMedia.settle(service);
        assertEquals(one, service.player.playlistPosition(true).seed.trackId);
    }

    @Test
    public void browseCountsFindsEntriesTracksAndItemsAndAChangedTypeDropsItsQueue() throws Exception {
        long one = TestMedia.track(context, "One"), two = TestMedia.track(context, "Two");
        register();
        // Four browse calls on collection type 1: count, page entry 1, track info at index 1 of
        // collection 0, and the item with id one.
        binder.loadCollection(1, counter());
        binder.loadCollectionPage(1, 1, pager());
        binder.loadItemPage(1, 0L, 1, tracks());
        binder.loadItem(1, one, items());
        TestMedia.settle(service);
        // Type 1 counts 2 tracks; entry 1 sits in item type 1, collection 0, at position 1; index
        // 1 is track two with duration 1000; id one names "One".
        assertEquals(List.of("count 1 2", "entry 1 1 in 1 0 at 1", "info 1 0 1 " + two + " Two Artist Album 1000", "item 1 " + one + " One"), events);
        events.clear();
        binder.setPlayMode(1);
        // With mode 1, setting the item at index 1 moves the queue to position 1 in the
        // collection.
        binder.setItemUri(1, 1, "file:///none.wav");
        TestMedia.settle(service);
        assertEquals(1, service.player.playlistPosition(true).seed.positionInCollection);
        // A third track is added after the queue was built.
        TestMedia.track(context, "Three");
        binder.setCollectionType(3);
        TestMedia.settle(service);
        // Changing to type 3 keeps the queue.
        assertNotNull(service.player.playlistPosition(true));
        binder.setCollectionType(1);
        binder.loadCollection(1, counter());
        TestMedia.settle(service);
        // After returning to type 1 and recounting it at 3 tracks, no queue position remains.
        assertNull(service.player.playlistPosition(true));
        assertTrue(events.containsAll(List.of("collection 3", "collection 1", "count 1 3")));
    }

    @Test
    public void browseMissesAnswerNoItem() throws Exception {
        TestMedia.track(context, "One");
        // Only one track exists, so page index 5, item index 5 and id 99 all miss.
        binder.loadCollectionPage(1, 5, pager());
        binder.loadItemPage(1, 0L, 5, tracks());
        binder.loadItem(1, 99L, items());
        TestMedia.settle(service);
        // Each miss answers through its own no-item callback, in call order.
        assertEquals(List.of("no entry 1 5", "no info 1 0 5", "no item 1 99"), events);
    }

    @Test
    public void binderDropsBadArgumentsWithoutReplyOrTask() throws Exception {
        // Types 0 and 6, a null callback, a null listener and a listener without a registration
        // callback are all refused.
        binder.loadCollection(0, counter());
        binder.loadCollection(6, counter());
        binder.loadCollection(1, null);
        binder.loadCollectionPage(9, 0, pager());
        binder.loadItemPage(0, 0L, 0, tracks());
        binder.loadItem(7, 1L, items());
        binder.registerListener(null, null);
        binder.registerListener(new Recorder(), null);
        binder.setCollectionType(0);
        binder.setPlayMode(9);
        TestMedia.settle(service);
        // Refused calls produce no callback at all, not even a no-item answer.
        assertEquals(List.of(), events);
        assertEquals(0, service.activeConnectionsTracker.callbacks.getRegisteredCallbackCount());
        // The stored play mode still reads 4, so setPlayMode(9) wrote nothing.
        assertEquals(4, prefs().getInt("KEY_PLAY_MODE", 0));
    }

    /** The replay of a track that ended, worked out on the data thread, gives way to a track opened meanwhile. */
    @Test
    public void aTrackOpenedWhileAnEndedOneIsReplayedWins() throws Exception {
        // Both are 8000 Hz mono: the first lasts 0.2 s, the second 600 s.
        Uri ended = TestMedia.writeWav(context, "short.wav", 8000, 1, 0.2), newer = TestMedia.writeWav(context, "long.wav", 8000, 1, 600);
        TestMedia.shadowDecoder(ended);
        TestMedia.shadowDecoder(newer);
        binder.playTrack(ended.toString(), true);
        TestMedia.settle(service);
        // Mode 4 repeats a lone document; the data thread holds the replay back until the newer track is open.
        CountDownLatch hold = holdDataThread();
        // The engine reports the end while the replay sits behind the held data thread.
        TestMedia.await(() -> service.player.seekControl.engine.ended && !service.player.playing);
        binder.playTrack(newer.toString(), false);
        // Runs the newer playTrack on the main looper while the data thread is still held.
        ShadowLooper.idleMainLooper();
        // Releasing the data thread lets the replay run after the newer track is open; the request
        // must still name the newer track.
        hold.countDown();
        TestMedia.settle(service);
        // String.valueOf keeps a null URI from throwing, so the assertion fails with a readable
        // value.
        assertEquals(newer.toString(), String.valueOf(service.player.request.seed.uri));
    }

    /** A MediaStore track shows its MediaStore title and artist; PLAY after it ended (mode once) plays it again from its start, or from a seek. */
    @Test
    public void anEndedMediaStoreTrackShowsItsTagsAndPlaysAgainFromItsStart() throws Exception {
        long one = TestMedia.track(context, "One");
        Uri wav = TestMedia.writeWav(context, "one.wav", 8000, 1, 0.5);
        // The decoder shadow is given the WAV together with track one's MediaStore URI.
        TestMedia.shadowDecoder(wav, media(one).toString());
        // Collects the PCM the service writes, so the second play can be compared with the decoded
        // WAV.
        ByteArrayOutputStream written = TestMedia.capturePcm();
        register();
        binder.setPlayMode(1);
        binder.updatePlaybackState(true, 1, 0L, 0, one);
        // The listener sees the MediaStore tags: title One, artist Artist, type 1, position 0.
        await("track One Artist 1 0");
        // Each poll settles the service; an inactive engine means the track played to its end.
        TestMedia.await(() -> {
            TestMedia.settle(service);
            return !service.player.engineActive;
        });
        // Bytes written by the first play; the replay's bytes start at this offset.
        int once = written.size();
        command("PLAY");
        TestMedia.await(() -> {
            TestMedia.settle(service);
            return !service.player.engineActive;
        });
        byte[] pcm = TestMedia.pcm(wav);
        // The replay's bytes match the whole decoded PCM, so PLAY started again from sample 0.
        assertArrayEquals(pcm, Arrays.copyOfRange(written.toByteArray(), once, once + pcm.length));
        binder.seekTo(250);
        TestMedia.settle(service);
        command("PLAY");
        // After a seek to 250, PLAY asks for offset 250 instead of the start.
        assertEquals(250, service.player.request.offset);
    }

    /** A track that ended (mode once) and is sought back plays on from there; the end's pending move gives way. */
    @Test
    public void anEndedTrackSoughtBackPlaysOnFromThere() throws Exception {
        Uri wav = TestMedia.writeWav(context, "long.wav", 8000, 1, 600);
        TestMedia.shadowDecoder(wav);
        // Mode 1 plays the track once, so it ends rather than repeating.
        binder.setPlayMode(1);
        binder.playTrack(wav.toString(), true);
        TestMedia.settle(service);
        // The data thread holds the end's move back while the track is sought and played again.
        CountDownLatch hold = holdDataThread();
        // Kept to prove below that the end's pending move does not swap the engine.
        TrackPlayer engine = service.player.seekControl.engine;
        TestMedia.await(() -> engine.ended && !service.player.playing);
        binder.seekTo(1000);
        // The seek alone clears the engine's ended flag.
        TestMedia.await(() -> !engine.ended);
        // Not command(): its settle would wait on the held data thread.
        controller.withIntent(new Intent("com.galratec.audio.music.speed.changer.PLAY")).startCommand(0, 1);
        TestMedia.await(() -> service.player.playing);
        // Releases the end's move only after the track is playing again.
        hold.countDown();
        TestMedia.settle(service);
        // The same engine object remains and is active and playing, so the released move gave way.
        assertSame(engine, service.player.seekControl.engine);
        assertTrue(service.player.engineActive && service.player.playing);
    }

    @Test
    public void notificationActionsMediaButtonsWakeLockAndTeardown() throws Exception {
        long one = TestMedia.track(context, "One"), two = TestMedia.track(context, "Two");
        Uri wav = TestMedia.writeWav(context, "t.wav", 8000, 1, 600);
        // Both MediaStore tracks decode from the WAV, so NEXT and PREV have something to open.
        TestMedia.shadowDecoder(wav, media(one).toString(), media(two).toString());
        register();
        binder.setPlayMode(1);
        binder.updatePlaybackState(true, 1, 0L, 0, one);
        await("playing true");
        // Playing holds the wake lock.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        // MediaButtonReceiver answers the pause key by starting the service; Robolectric only
        // records that start, so the test takes the intent and delivers it by hand.
        new MediaButtonReceiver().onReceive(context, new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PAUSE)));
        Intent button = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(Intent.ACTION_MEDIA_BUTTON, button.getAction());
        controller.withIntent(button).startCommand(0, 2);
        await("playing false");
        // Pausing releases the wake lock.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        events.clear();
        command("PLAY");
        await("playing true");
        command("PAUSE");
        await("playing false");
        command("NEXT");
        // NEXT moves the queue to track two, PREV back to one.
        assertEquals(two, service.player.playlistPosition(true).seed.trackId);
        command("PREV");
        assertEquals(one, service.player.playlistPosition(true).seed.trackId);
        command("QUIT");
        // QUIT stops the service and takes it out of the foreground.
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertTrue(shadowOf(service).isForegroundStopped());
        controller.destroy();
        // Tells unbind() the service is already destroyed.
        destroyed = true;
        // Each join waits at most 5 seconds, so a thread that fails to stop fails the assertion
        // instead of hanging the test.
        service.player.playbackThread.join(5000);
        service.dataTasksHandler.thread.join(5000);
        assertFalse(service.player.playbackThread.isAlive() || service.dataTasksHandler.thread.isAlive());
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        // Teardown also deactivates the media session and drops every registered listener.
        assertFalse(service.androidMediaSession.session.isActive());
        assertEquals(0, service.activeConnectionsTracker.callbacks.getRegisteredCallbackCount());
    }

    // ---- helpers

    /** Holds the service's data thread until the returned latch is counted down. */
    private CountDownLatch holdDataThread() {
        CountDownLatch hold = new CountDownLatch(1);
        // The blocking task occupies the data thread, so tasks posted after it wait until the
        // latch opens.
        service.dataTasksHandler.execute(() -> {
            try {
                hold.await();
            } catch (InterruptedException e) {
                // An interrupt ends the held task with a runtime error instead of letting it
                // return silently.
                throw new RuntimeException(e);
            }
        });
        return hold;
    }

    /**
     * Sends a notification action with start id 1 and settles, so the test sees its effects at
     * once.
     */
    private void command(String action) {
        controller.withIntent(new Intent("com.galratec.audio.music.speed.changer." + action)).startCommand(0, 1);
        TestMedia.settle(service);
    }

    /**
     * The preferences file where the service stores the play mode.
     */
    private SharedPreferences prefs() {
        return context.getSharedPreferences("PlayerSettings", Context.MODE_PRIVATE);
    }

    /**
     * The MediaStore audio URI of a track id, as given to the decoder shadow.
     */
    private static Uri media(long id) {
        return ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
    }

    /**
     * Each factory records its callback as a line that starts with the callback kind and lists its
     * arguments in order.
     */
    private IResultCallback counter() {
        return new IResultCallback.Stub() {
            @Override
            public void onResult(int type, int count) {
                events.add("count " + type + " " + count);
            }
        };
    }

    private IItemCallback pager() {
        return new IItemCallback.Stub() {
            @Override
            public void onNoItem(int type, int index) {
                events.add("no entry " + type + " " + index);
            }

            @Override
            public void onItem(int type, int index, int itemType, long collectionId, int position) {
                events.add("entry " + type + " " + index + " in " + itemType + " " + collectionId + " at " + position);
            }
        };
    }

    private ITrackInfoCallback tracks() {
        return new ITrackInfoCallback.Stub() {
            @Override
            public void onTrackInfoMissing(int type, long collectionId, int index) {
                events.add("no info " + type + " " + collectionId + " " + index);
            }

            @Override
            public void onTrackInfo(int type, long collectionId, int index, long trackId, String title, String artist, String album, long duration) {
                events.add("info " + type + " " + collectionId + " " + index + " " + trackId + " " + title + " " + artist + " " + album + " " + duration);
            }
        };
    }

    private ItemCallback items() {
        return new ItemCallback.Stub() {
            @Override
            public void onItem(int type, long id, String name) {
                events.add("item " + type + " " + id + " " + name);
            }

            @Override
            public void onNoItem(int type, long id) {
                events.add("no item " + type + " " + id);
            }
        };
    }

    /**
     * The one-element array lets the anonymous callback hand the registration back; settling first
     * makes sure onRegistered has run, otherwise null is returned.
     */
    private ResultCallback register() {
        ResultCallback[] handle = new ResultCallback[1];
        binder.registerListener(new Recorder(), new IRegisteredCallback.Stub() {
            @Override
            public void onRegistered(ResultCallback registration) {
                handle[0] = registration;
            }
        });
        TestMedia.settle(service);
        return handle[0];
    }

    /**
     * Actions of the last foreground notification, in button order, read from the intents saved in
     * their pending intents.
     */
    private List<String> actions() {
        List<String> result = new ArrayList<>();
        Notification n = shadowOf(service).getLastForegroundNotification();
        for (Notification.Action a : n.actions) result.add(shadowOf(a.actionIntent).getSavedIntent().getAction());
        return result;
    }

    /** Waits until the events hold the given one, letting the service's threads work. */
    private void await(String event) throws Exception {
        // Each poll settles the service first, so events from both the main looper and the service
        // threads are counted.
        TestMedia.await(() -> {
            TestMedia.settle(service);
            return events.contains(event);
        });
    }

    /**
     * Keeps only title, artist, type and position of track info, which is all the assertions
     * compare.
     */
    private final class Recorder extends AudioServiceListener.Stub {
        @Override
        public void onTrackInfo(String uri, long trackId, String title, String artist, String album, long duration, int type, long collectionId, int position) {
            events.add("track " + title + " " + artist + " " + type + " " + position);
        }

        @Override
        public void onTrackInfoMissing() {
            events.add("track none");
        }

        @Override
        public void onPositionChanged(int seekCount, long position) {
            events.add("position " + seekCount + " " + position);
        }

        @Override
        public void onQueueChanged() {
            events.add("queue");
        }

        @Override
        public void onResult(int result) {
            events.add("result " + result);
        }

        @Override
        public void onModeChanged(int mode) {
            events.add("mode " + mode);
        }

        @Override
        public void onPlayingChanged(boolean playing) {
            events.add("playing " + playing);
        }

        @Override
        public void onLoadingChanged(boolean loading) {
            events.add("loading " + loading);
        }

        @Override
        public void onCollectionTypeChanged(int type) {
            events.add("collection " + type);
        }
    }
}
