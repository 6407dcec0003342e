/*
 * Drives MainActivity as Robolectric builds it: the read permission and the five library tabs,
 * tapped tracks and album rows playing through a real AudioService, reload and resume, the search
 * dialog and the loading row. Media rows live in a FakeMediaProvider filled by library() and
 * TestMedia.track. startService() binds a real AudioService for the connector and records its
 * controller, so destroyServices tears it down after the test. Lists fill in asynchronously, so
 * tab() and awaitRow() repeat idling and a fixed 360 by 640 layout through TestMedia.await until
 * the page or row they want exists.
 */
package com.galratec.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.galratec.musicplayer.audioservice.AudioService;
import com.google.android.material.slider.Slider;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.fakes.FakeMediaProvider;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.LockSupport;

import app.player.PlayerTrackSeed;
import app.tabs.TabsAdapter;
import app.tabs.TabsController;
import collection.CollectionTypes;
import nav.Router;
import screens.CollectionScreen;
import screens.ScanScreen;
import ui.PermissionsHelper;

/**
 * The library tabs behind the read permission, the player screen, the search tab and the
 * pulsing loading row; a tapped track plays, a collection opens as a page of its tracks,
 * reload and resume read the lists again. Each from MainActivity as Robolectric starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryTabsTest {
    /**
     * Controllers made by startService during one test; destroyServices destroys each of them
     * afterwards.
     */
    private final List<ServiceController<AudioService>> services = new ArrayList<>();

    @Test
    public void permissionButtonAsksThenGrantShowsFiveTabs() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Nothing has been granted yet, so the permission buttons are shown, and a click requests
        // PermissionsHelper.PERMISSION as the first permission.
        View buttons = activity.findViewById(R.id.permissionButtonsContainer);
        assertEquals(View.VISIBLE, buttons.getVisibility());
        activity.findViewById(R.id.permissionButton).performClick();
        assertEquals(PermissionsHelper.PERMISSION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // The grant changes the screen only after the pause and resume cycle and an idle, which
        // hide the buttons and build the tabs.
        shadowOf(activity.getApplication()).grantPermissions(PermissionsHelper.PERMISSION);
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, buttons.getVisibility());
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals(5, tabs.getTabCount());
        // Tab texts follow TabsController.TABS in index order, and every tab must carry an icon.
        for (int i = 0; i < 5; i++) {
            assertEquals(activity.getString(TabsController.TABS[i].titleRes), tabs.getTabAt(i).getText().toString());
            assertTrue(tabs.getTabAt(i).getIcon() != null);
        }
        ViewPager2 pager = activity.findViewById(R.id.tabViewPager);
        // The pager's adapter keeps one presenter per page, and page 0's is a ScanScreen.
        TabsAdapter adapter = (TabsAdapter) pager.getAdapter();
        assertTrue(adapter.presenters[0] instanceof ScanScreen);
    }

    /** A tap on a track row plays it as part of the library's tracks, and the player screen shows it. */
    @Test
    public void tappedTrackPlaysInItsCollectionAndThePlayerScreenShowsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AudioService service = startService();
        // Song is the second of the two rows inserted, which matches the positionInCollection of 1
        // checked below.
        long song = library("Alpha", "Song")[1];
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Uri media = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song);
        // A 600-second mono WAV at 8000 Hz is registered for Song's MediaStore URI, so playing
        // that id decodes this file. 600 s shows as 10:00, and the slider scale below divides by
        // 600,000 ms.
        TestMedia.shadowDecoder(TestMedia.writeWav(app, "song.wav", 8000, 1, 600), media.toString());
        // The retriever returns this title and artist for Song's URI, and the player views are
        // checked against them.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(media.toString()), MediaMetadataRetriever.METADATA_KEY_TITLE, "Song");
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(media.toString()), MediaMetadataRetriever.METADATA_KEY_ARTIST, "Artist");
        TextView title = activity.findViewById(2131230804);
        TestMedia.settle(service);
        // Before anything plays, the view in title holds a fixed string resource.
        assertEquals(activity.getString(2131689618), title.getText().toString());

        // Robolectric's AudioTrack takes writes at once: pace them to 10 times real time, or the
        // 10-minute track would end within a second and play on to the next before the checks.
        ShadowAudioTrack.addAudioDataListener((track, data, format) ->
                LockSupport.parkNanos(data.length * 100_000_000L / (2L * format.getChannelCount() * format.getSampleRate())));
        // The listener above parks for bytes × 100,000,000 / (2 × channels × rate) ns. A
        // 16,000-byte write at 8000 Hz mono, which is 1 s of audio, parks 100,000,000 ns, or 0.1
        // s. The tap on Song's row in tab 0 then starts playback.
        awaitRow(tab(activity, 0), "Song").performClick();
        TestMedia.await(() -> "Song".contentEquals(title.getText()));
        // The seed is what the tap asked for: Song's id, its index 1 and the TRACKS collection.
        PlayerTrackSeed seed = service.player.request.seed;
        assertEquals(song, seed.trackId);
        assertEquals(1, seed.positionInCollection);
        assertEquals(CollectionTypes.TRACKS, seed.collection.type);
        assertEquals("Artist", ((TextView) activity.findViewById(2131230803)).getText().toString());
        assertEquals("10:00", ((TextView) activity.findViewById(2131230878)).getText().toString());
        TextView position = activity.findViewById(2131231111);
        // A position other than 0:00 shows that the track is being played, not only selected.
        TestMedia.await(() -> !"0:00".contentEquals(position.getText()));

        // The bar's play/pause toggle pauses the playing track.
        activity.findViewById(2131230800).performClick();
        // After the pause is seen, settle lets the screen catch up before the slider is compared.
        TestMedia.await(() -> !service.player.playing);
        TestMedia.settle(service);
        Slider slider = activity.findViewById(2131231046);
        // The slider shows the played fraction of 600,000 ms. Example: 30,000 ms played gives
        // 0.05, within 1e-3.
        assertEquals(service.player.position / 600_000f, slider.getValue(), 1e-3f);
        activity.findViewById(2131230812).performClick();
        // lastStarted drains every queued started-service intent and keeps the last one, which
        // must carry the NEXT action.
        assertEquals("com.galratec.audio.music.speed.changer.NEXT", lastStarted(app).getAction());
        activity.findViewById(2131230799).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(2131230888).getVisibility());
        View root = activity.getWindow().getDecorView();
        // The whole window is laid out at 360 by 640 so the slider has a real width before it is
        // touched.
        layOut(root);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the slider's centre ask for half of the 600,000 ms track, which is a
        // seek to 300,000.
        float x = slider.getWidth() / 2f, y = slider.getHeight() / 2f;
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        TestMedia.settle(service);
        assertEquals(300_000, service.player.seekControl.engine.seekRequest.position);
    }

    /** An album opens as a page of its tracks through the side bar's router; its second track plays; back returns. */
    @Test
    public void openedAlbumListsItsTracksWhoseSecondPlaysAndBackReturns() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AudioService service = startService();
        // Called with no titles, library() only grants the permission and registers the provider.
        library();
        // FakeMediaProvider keeps every kind of row in one table: the album is a row of its own.
        ContentValues lp = new ContentValues();
        lp.put(MediaStore.Audio.Albums.ALBUM, "LP");
        // The album is a row of its own, and its id is parsed from the URI that insert returns.
        long album = ContentUris.parseId(app.getContentResolver().insert(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, lp));
        // Loose gets no ALBUM_ID, so the album page lists only First and Second, and Second sits
        // at index 1 there.
        TestMedia.track(app, "Loose");
        ContentValues onAlbum = new ContentValues();
        onAlbum.put(MediaStore.Audio.Media.ALBUM_ID, album);
        long[] tracks = {TestMedia.track(app, "First"), TestMedia.track(app, "Second")};
        for (long id : tracks) {
            // Each of the two tracks is moved onto the album by an update of its ALBUM_ID.
            app.getContentResolver().update(ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id), onAlbum, null, null);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        // Tab 2 is selected first; tab() then waits until that page's presenter has a view.
        tabs.getTabAt(2).select();
        RecyclerView albums = tab(activity, 2);
        // The list's parent is the page: the opened album's track list is added there as child 1,
        // and back takes it out again.
        ViewGroup page = (ViewGroup) albums.getParent();
        // The side bar's router keeps one stack entry per opened page.
        Router router = activity.mainScreen.sideBarPresenter.navigator;

        // Opening LP titles the toolbar LP, hides the album list and pushes one entry.
        awaitRow(albums, "LP").performClick();
        assertEquals("LP", activity.env.drawer.toolbar.getTitle().toString());
        assertEquals(View.GONE, albums.getVisibility());
        assertEquals(1, router.stack.size());
        awaitRow((RecyclerView) page.getChildAt(1), "Second").performClick();
        // The test waits for the service's request to name Second. The seed must then place it at
        // index 1 of the ALBUMS collection with the album's id.
        TestMedia.await(() -> service.player.request.seed.trackId == tracks[1]);
        PlayerTrackSeed seed = service.player.request.seed;
        assertEquals(1, seed.positionInCollection);
        assertEquals(CollectionTypes.ALBUMS, seed.collection.type);
        assertEquals(album, seed.collection.id);

        // Back pops the router's only entry, so the album list shows again, the page is left with
        // one child and the toolbar title returns to the about string.
        activity.onBackPressed();
        assertEquals(View.VISIBLE, albums.getVisibility());
        assertEquals(1, page.getChildCount());
        assertTrue(router.stack.isEmpty());
        assertEquals(activity.getString(R.string.about), activity.env.drawer.toolbar.getTitle().toString());
    }

    /** A track added later shows after the toolbar's reload, and after a resume once MediaStore reports it. */
    @Test
    public void addedTrackShowsAfterReloadAndAfterAResume() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        library("Alpha");
        // Alpha alone is in the store when the screen starts.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        RecyclerView tracks = tab(activity, 0);
        awaitRow(tracks, "Alpha");
        // Beta is inserted with no change notice, so the reload menu action is what brings it in.
        TestMedia.track(app, "Beta");
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.reload, 0);
        awaitRow(tracks, "Beta");

        TestMedia.track(app, "Gamma");
        // The device's MediaStore reports its changes; Robolectric's FakeMediaProvider does not.
        app.getContentResolver().notifyChange(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null);
        // Idling delivers the change notice before the pause and resume, after which the list
        // shows Gamma.
        ShadowLooper.idleMainLooper();
        controller.pause().resume();
        awaitRow(tracks, "Gamma");
    }

    /**
     * The search tab looks the text up in each collection, tracks among the music only; a track found plays as part of
     * the library's tracks. Queries typed fast leave the rows still queued on the loader readable.
     */
    @Test
    public void searchTabLooksTheQueryUpInEachCollectionAndAFoundTrackPlays() throws Exception {
        AudioService service = startService();
        // Beta is the second of the two music rows, which matches the index of 1 checked at the
        // end.
        long beta = library("Alpha Song", "Beta")[1];
        // The ringtone row also matches b, be and bet, but with IS_MUSIC 0 it is kept out of the
        // tracks result, leaving exactly one row there.
        ContentValues ringtone = new ContentValues();
        ringtone.put(MediaStore.Audio.Media.TITLE, "Beta Ring");
        ringtone.put(MediaStore.Audio.Media.IS_MUSIC, 0);
        ringtone.put(MediaStore.Audio.Media.IS_RINGTONE, 1);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, ringtone);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.searchTab, 0);
        // The search action opens a dialog, and ShadowDialog returns the newest one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        TabLayout tabs = dialog.findViewById(2131231077);
        // The dialog's tabs mirror the library's five, in the same order.
        assertEquals(5, tabs.getTabCount());
        assertEquals(activity.getString(TabsController.TABS[0].titleRes), tabs.getTabAt(0).getText().toString());
        SearchView searchView = (SearchView) ((Toolbar) dialog.findViewById(2131230938)).getMenu().findItem(2131231035).getActionView();
        // zzz matches no row, so the view in empty is visible until a later query finds Beta.
        searchView.setQuery("zzz", true);
        View empty = dialog.findViewById(2131230825);
        assertEquals(View.VISIBLE, empty.getVisibility());

        // Typed fast: the loader is still busy while each query's rows are bound and the next query comes.
        View root = dialog.getWindow().getDecorView();
        CountDownLatch busy = new CountDownLatch(1);
        // A task that blocks on busy is queued first, so the loader stays occupied while the three
        // partial queries are bound; counting busy down releases it.
        CollectionScreen.ROW_LOADER.execute(() -> {
            try {
                busy.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        AtomicReference<Throwable> failed = new AtomicReference<>();
        // A temporary default handler records any exception thrown on another thread, such as the
        // loader's, in failed. The old handler is restored in finally, whatever happens.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> failed.set(e));
        // Child 0 of the ViewPager2 is its inner RecyclerView, and that view's child 0 is the
        // first tab's page.
        RecyclerView pages = (RecyclerView) ((ViewPager2) dialog.findViewById(2131231001)).getChildAt(0);
        try {
            for (String text : new String[]{"b", "be", "bet"}) {
                // The text is not submitted: each query only changes the search text, and the
                // layout binds its rows before the next one comes.
                searchView.setQuery(text, false);
                layOut(root);
            }
            busy.countDown();
            // Once the loader is released, the first page must come to show Beta, which is then
            // tapped.
            awaitRow((RecyclerView) pages.getChildAt(0), "Beta").performClick();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        // A null here means no other thread threw while the queries were typed fast.
        assertNull(failed.get());
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(1, ((RecyclerView) pages.getChildAt(0)).getAdapter().getItemCount());
        TestMedia.await(() -> service.player.request.seed.trackId == beta);
        assertEquals(1, service.player.request.seed.positionInCollection);
        assertEquals(CollectionTypes.TRACKS, service.player.request.seed.collection.type);
    }

    @Test
    public void loadingRowPulsesUntilItsNameIsRead() throws Exception {
        library("Alpha");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Alpha is in the store before the screen starts; once the row shows its name it must
        // carry no animation.
        TextView row = awaitRow(tab(activity, 0), "Alpha");
        assertNull(row.getAnimation());
    }

    /** Creates the real audio service behind the player connector; {@link #destroyServices} stops it after the test. */
    private AudioService startService() {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<AudioService> controller = Robolectric.buildService(AudioService.class).create();
        // Recorded before it is bound, so destroyServices covers it even when a later step fails.
        services.add(controller);
        AudioService service = controller.get();
        // Bindings for AudioService then receive this service's own binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AudioService.class), service.onBind(new Intent()));
        return service;
    }

    @After
    public void destroyServices() {
        for (ServiceController<AudioService> controller : services) {
            // Each service is destroyed after the test, in the order it was created.
            controller.destroy();
        }
    }

    /** Grants the read permission and puts the tracks in the host's MediaStore (Robolectric's FakeMediaProvider); returns their ids. */
    private static long[] library(String... titles) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionsHelper.PERMISSION);
        // A FakeMediaProvider is registered under MediaStore's authority before any row is
        // inserted; with no titles, the loop is skipped and the array is empty.
        Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);
        long[] ids = new long[titles.length];
        for (int i = 0; i < titles.length; i++) {
            // Ids follow the order of the titles, so index 1 is the second title.
            ids[i] = TestMedia.track(RuntimeEnvironment.getApplication(), titles[i]);
        }
        return ids;
    }

    /** The list of library tab i, once the pager has laid its page out. */
    private static RecyclerView tab(MainActivity activity, int i) throws Exception {
        TabsAdapter adapter = (TabsAdapter) ((ViewPager2) activity.findViewById(R.id.tabViewPager)).getAdapter();
        View root = activity.getWindow().getDecorView();
        // Each round idles 100 ms of looper time and lays the window out. It ends once page i's
        // presenter exists and has a view, and the list is that view's first child.
        TestMedia.await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            layOut(root);
            return adapter.presenters[i] != null && adapter.presenters[i].view != null;
        });
        return (RecyclerView) ((ViewGroup) adapter.presenters[i].view).getChildAt(0);
    }

    /** Measures and lays the view out at 360 x 640. */
    private static void layOut(View view) {
        // EXACTLY specs fix the size at 360 by 640 px, whatever the views ask for.
        view.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 360, 640);
    }

    /** Lays the list out until a row shows the text; returns that row. */
    private static TextView awaitRow(RecyclerView list, String text) throws Exception {
        // A one-element array carries the match out of the lambda. If several children show the
        // text the last one wins, and every child is cast to TextView.
        TextView[] row = new TextView[1];
        TestMedia.await(() -> {
            layOut(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (text.contentEquals(((TextView) list.getChildAt(i)).getText())) {
                    row[0] = (TextView) list.getChildAt(i);
                }
            }
            return row[0] != null;
        });
        return row[0];
    }

    private static Intent lastStarted(Application app) {
        Intent last = null;
        // Drains the shadow's queue of started-service intents and returns the newest, or null
        // when none was started; the queue is empty afterwards.
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) last = next;
        return last;
    }
}
