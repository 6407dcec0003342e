package com.galratec.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.database.MatrixCursor;
import android.provider.MediaStore;
import android.widget.FrameLayout;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.fakes.FakeMediaProvider;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.player.PlayerTrackSeed;
import app.player.TrackInfo;
import app.tabs.TabsAdapter;
import com.galratec.musicplayer.library.viewholder.AnimatedViewHolder;
import java.util.concurrent.CountDownLatch;
import media.MediaCursor;
import screens.CollectionScreen;
import app.tabs.TabsController;
import screens.ScanScreen;
import ui.PermissionsHelper;

/**
 * Issue 7: the library tabs behind the read permission, the player screen, the search tab and the
 * pulsing loading row, each from MainActivity as Robolectric starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryTabsTest {

    @Test
    public void permissionButtonAsksThenGrantShowsFiveTabs() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        View buttons = activity.findViewById(R.id.permissionButtonsContainer);
        assertEquals(View.VISIBLE, buttons.getVisibility());
        activity.findViewById(R.id.permissionButton).performClick();
        assertEquals(PermissionsHelper.PERMISSION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(activity.getApplication()).grantPermissions(PermissionsHelper.PERMISSION);
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, buttons.getVisibility());
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals(5, tabs.getTabCount());
        for (int i = 0; i < 5; i++) {
            assertEquals(activity.getString(TabsController.TABS[i].titleRes), tabs.getTabAt(i).getText().toString());
            assertTrue(tabs.getTabAt(i).getIcon() != null);
        }
        ViewPager2 pager = activity.findViewById(R.id.tabViewPager);
        TabsAdapter adapter = (TabsAdapter) pager.getAdapter();
        assertTrue(adapter.presenters[0] instanceof ScanScreen);
    }

    @Test
    public void playerScreenShowsTheServiceTrackAndSendsItTheControls() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<AudioService> serviceController = Robolectric.buildService(AudioService.class).create();
        AudioService service = serviceController.get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AudioService.class), service.onBind(new Intent()));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView title = activity.findViewById(2131230804);
        TestMedia.settle(service);
        assertEquals(activity.getString(2131689618), title.getText().toString());

        service.player.listener.onTrackInfoChanged(new TrackInfo(app, new PlayerTrackSeed((Uri) null), 200_000, "Song", "Band", "LP"));
        service.player.listener.onPositionChanged(0, 50_000, false);
        TestMedia.settle(service);
        assertEquals("Song", title.getText().toString());
        assertEquals("Band", ((TextView) activity.findViewById(2131230803)).getText().toString());
        assertEquals("0:50", ((TextView) activity.findViewById(2131231111)).getText().toString());
        assertEquals("3:20", ((TextView) activity.findViewById(2131230878)).getText().toString());
        Slider slider = activity.findViewById(2131231046);
        assertEquals(0.25f, slider.getValue(), 1e-6f);

        activity.findViewById(2131230812).performClick();
        assertEquals("com.galratec.audio.music.speed.changer.NEXT", lastStartedAction(app));
        activity.findViewById(2131230799).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(2131230888).getVisibility());
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 360, 640);
        long now = SystemClock.uptimeMillis();
        float x = slider.getWidth() / 2f, y = slider.getHeight() / 2f;
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        TestMedia.settle(service);
        assertEquals(100_000, service.player.seekControl.engine.seekRequest.position);
        serviceController.destroy();
    }

    @Test
    public void searchTabLooksTheQueryUpInEachCollection() {
        MainActivity activity = startWithTracks("Alpha Song", "Beta");
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.searchTab, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TabLayout tabs = dialog.findViewById(2131231077);
        assertEquals(5, tabs.getTabCount());
        assertEquals(activity.getString(TabsController.TABS[0].titleRes), tabs.getTabAt(0).getText().toString());
        SearchView searchView = (SearchView) ((Toolbar) dialog.findViewById(2131230938)).getMenu().findItem(2131231035).getActionView();
        searchView.setQuery("alp", true);
        View empty = dialog.findViewById(2131230825);
        assertEquals(View.GONE, empty.getVisibility());
        searchView.setQuery("zzz", true);
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    @Test
    public void loadingRowPulsesUntilItsNameIsRead() throws Exception {
        MainActivity activity = startWithTracks("Alpha");
        ViewPager2 pager = activity.findViewById(R.id.tabViewPager);
        ViewGroup page = (ViewGroup) ((TabsAdapter) pager.getAdapter()).presenters[0].view;
        TextView row = awaitRow((RecyclerView) page.getChildAt(0), "Alpha");
        assertNull(row.getAnimation());
    }

    @Test
    public void rowReboundWhileLoadingKeepsPulsingForItsNewerName() throws Exception {
        CountDownLatch release = new CountDownLatch(1);
        MatrixCursor cursor = new MatrixCursor(new String[]{"name"});
        cursor.addRow(new Object[]{"first"});
        cursor.addRow(new Object[]{"second"});
        CollectionScreen.RowsAdapter adapter = new CollectionScreen.RowsAdapter(new MediaCursor<>(cursor, c -> {
            try {
                release.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            return c.getString(0);
        }));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        AnimatedViewHolder<String> holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        TextView text = (TextView) holder.itemView;
        assertNotNull(text.getAnimation());
        assertEquals("", text.getText().toString());
        release.countDown();
        TestMedia.await(() -> "second".contentEquals(text.getText()));
        assertNull(text.getAnimation());
    }

    private static MainActivity startWithTracks(String... titles) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionsHelper.PERMISSION);
        Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);
        for (String title : titles) {
            TestMedia.track(RuntimeEnvironment.getApplication(), title);
        }
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static TextView awaitRow(RecyclerView list, String text) throws Exception {
        TestMedia.await(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 360, 640);
            return list.getChildAt(0) != null && text.contentEquals(((TextView) list.getChildAt(0)).getText());
        });
        return (TextView) list.getChildAt(0);
    }

    private static String lastStartedAction(Application app) {
        Intent last = null;
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) last = next;
        return last == null ? null : last.getAction();
    }
}
