/*
 * Runs MainActivity under Robolectric: start builds it, drains the music-permission request it
 * launches at startup, and hands it back. Tests then click side-bar rows found by their title
 * text, read the latest AlertDialog or the next started activity, and feed picker results back.
 * Tests that need playback bind the real AudioService through the application shadow before start,
 * so the activity's player connector reaches that service, and then poll its player's request.
 * Every service built here is destroyed after the test, and ProgressDialogHelper's static fields
 * are cleared before each test because they outlive the activity that set them.
 */
package com.galratec.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import app.about.ActivityEnvironment;
import app.about.ProgressDialogHelper;
import app.player.AudioPlayer;
import com.galratec.musicplayer.audioservice.AudioService;
import kotlin.Unit;
import library.TextInputDialog;

/**
 * MainActivity as Robolectric starts it, its main screen, the drawer's rows and the
 * dialogs and pickers they open.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The Robolectric application. Its shadow routes bindService calls, and its content resolver
     * holds the persisted Uri grants checked below.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every controller created by startService is added here so destroyServices can stop them all
     * after the test, whichever test created them.
     */
    private final java.util.List<ServiceController<AudioService>> services = new java.util.ArrayList<>();

    @Before
    public void reset() {
        // These are static, so a session or dialog left by an earlier test's import would
        // otherwise satisfy the await for a progress dialog or break the assertNull after Cancel.
        ProgressDialogHelper.activeSession = null;
        ProgressDialogHelper.progressDialog = null;
        // No consent form over the screen: the dialogs checked here are the rows' own.
        TestMedia.resetConsent(app, false);
    }

    /**
     * Builds the activity through create, start and resume, runs its posted work, and returns it.
     * The permission check also consumes that request from the started-activity queue, so a later
     * getNextStartedActivity sees only what the test itself caused.
     */
    private MainActivity start(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Runs the tasks the startup posted to the main looper, so the permission request has
        // already been started when it is read.
        ShadowLooper.idleMainLooper();
        // The library tabs ask for the music permission at start.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        return activity;
    }

    /**
     * Scans options_container in order and returns the first child whose item_title text equals
     * the string resource. Dividers and headers have no item_title and are skipped. If nothing
     * matches, it throws an AssertionError naming the text.
     */
    private static View row(Activity activity, int label) {
        ViewGroup rows = activity.findViewById(R.id.options_container);
        String text = activity.getString(label);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView title = rows.getChildAt(i).findViewById(R.id.item_title);
            // contentEquals compares the String with the view's CharSequence character by
            // character, so a styled title still matches.
            if (title != null && text.contentEquals(title.getText())) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * Clicks the row and returns the next started activity, or null when the row only opened a
     * dialog or page. Tests assertNull for those rows. Each read takes the intent off the queue.
     */
    private static Intent click(MainActivity activity, int label) {
        row(activity, label).performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Takes the most recent dialog. The cast fails if it is not an AlertDialog, and the showing
     * check keeps a dismissed earlier dialog from passing.
     */
    private static AlertDialog dialog() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * Clicks list entry position, passing the position as the id and no view, then idles so the
     * entry's listener and whatever it posts have run.
     */
    private static void pick(AlertDialog dialog, int position) {
        dialog.getListView().performItemClick(null, position, position);
        ShadowLooper.idleMainLooper();
    }

    /** Creates the real audio service; {@link #destroyServices} stops its threads after the test. */
    private AudioService startService() {
        // Only create runs, so the service is neither started nor bound. audioService calls onBind
        // by hand.
        ServiceController<AudioService> controller = Robolectric.buildService(AudioService.class).create();
        services.add(controller);
        return controller.get();
    }

    /**
     * Destroys every created service so its player threads do not run on into the next test.
     */
    @After
    public void destroyServices() {
        for (ServiceController<AudioService> controller : services) {
            controller.destroy();
        }
    }

    /** The real audio service behind the player connector; returns its player. */
    private AudioPlayer audioService() {
        // After this, any bind to AudioService in the app gets this service's binder. Tests call
        // it before start(...) so the activity connects to this instance.
        AudioService service = startService();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AudioService.class), service.onBind(new Intent()));
        ShadowLooper.idleMainLooper();
        return service.player;
    }

    /** Waits until the service's player was asked to play the Uri. */
    private static void played(AudioPlayer player, String uri) throws Exception {
        // Polls until the player's request carries the Uri. String.valueOf turns a null seed Uri
        // into the text "null" instead of throwing.
        TestMedia.await(() -> uri.equals(String.valueOf(player.request.seed.uri)));
    }

    /** Toolbar, drawer with the side bar's rows in order and the ad slot. */
    @Test
    public void startsWithToolbarDrawerAndSideBarRows() {
        // A null intent means no view request, so no open-or-import choice covers the screen.
        MainActivity activity = start(null);
        ActivityEnvironment env = activity.env;
        assertEquals(activity.getString(R.string.about), env.drawer.toolbar.getTitle().toString());
        assertSame(activity.findViewById(R.id.mainActivityDrawerRoot), env.drawer.drawer);
        ViewGroup rows = activity.findViewById(R.id.options_container);
        ArrayList<String> titles = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView title = rows.getChildAt(i).findViewById(R.id.item_title);
            // Encodes each child: its title when it has item_title, "#" for a bare TextView (a
            // section header), and "-" for anything else such as a divider.
            titles.add(title == null ? (rows.getChildAt(i) instanceof TextView ? "#" : "-") : title.getText().toString());
        }
        // Three groups separated by dividers. The "#" header sits before the three other-app rows.
        assertEquals("[Privacy options, Open-source licenses, Ad choices, Audio apps, -, #, Open the Alpha app, Open the Beta app, "
                + "Open the classic app, -, Developer page, Share the app, Rate the app, More, -]", titles.toString());
        // The side bar's native ad has bound its view holder, and its view is in the layout.
        assertNotNull(activity.mainScreen.sideBarPresenter.nativeAd.viewHolder);
        assertNotNull(activity.findViewById(R.id.nativeAdViewSideBar));
        // Starting the activity publishes its environment in the helper's static field.
        assertSame(env, ProgressDialogHelper.environment);
    }

    /** Licences list and one library's details, ad choices (the ad partner's privacy policy), and the "interconnect audio" page. */
    @Test
    public void rowsShowLicencesAdChoicesAndAudioPage() {
        MainActivity activity = start(null);
        // Licences open a dialog, not an activity, so nothing was started.
        assertNull(click(activity, R.string.about_service_opensource_licenses));
        AlertDialog list = dialog();
        // Thirteen libraries, sorted so that AndroidX Activity comes first.
        assertEquals(13, list.getListView().getAdapter().getCount());
        assertEquals("AndroidX Activity", list.getListView().getAdapter().getItem(0).toString());
        // Picking an entry opens a details dialog, which becomes the latest dialog read on the
        // next line.
        pick(list, 0);
        AlertDialog details = dialog();
        assertTrue(((TextView) details.findViewById(R.id.libraryDialogTitle)).getText().toString().endsWith("AndroidX Activity"));
        assertTrue(((TextView) details.findViewById(R.id.libraryDialogLicense)).getText().toString().contains("Apache License"));

        // Ad choices opens a web page whose query carries this app's package name.
        Intent adChoices = click(activity, R.string.about_service_ads_choice);
        assertEquals(Intent.ACTION_VIEW, adChoices.getAction());
        assertEquals("http://vendor.example/providers_interface/privacy_policy/?android_app_id=" + app.getPackageName(), adChoices.getDataString());

        // The audio-apps row swaps the toolbar title and shows a two-entry dialog: 0 imports a
        // copy and 1 opens in place, as the tests below use them.
        assertNull(click(activity, R.string.interconnect_audio_section_title));
        assertEquals("Audio apps", activity.env.drawer.toolbar.getTitle().toString());
        assertEquals(2, dialog().getListView().getAdapter().getCount());
    }

    /** Open a document in place: SAF pick, persisted read grant, played by the service. */
    @Test
    public void openDocumentInPlacePersistsGrantAndPlays() throws Exception {
        // The service must be registered before start so the activity's connector binds to it.
        AudioPlayer player = audioService();
        MainActivity activity = start(null);
        click(activity, R.string.interconnect_audio_section_title);
        // Entry 1 is open-in-place: an ACTION_OPEN_DOCUMENT picker under request code 201.
        pick(dialog(), 1);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        assertEquals(201, picker.requestCode);
        Uri uri = Uri.parse("content://docs/song.wav");
        // The result offers read and write grants. The checks below show that only a read grant is
        // persisted.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
        played(player, uri.toString());
        assertEquals(uri, app.getContentResolver().getPersistedUriPermissions().get(0).getUri());
        assertFalse(app.getContentResolver().getPersistedUriPermissions().get(0).isWritePermission());
        // The picked Uri is also stored in the SAFOpener preferences under saved_1.
        assertEquals(uri.toString(), app.getSharedPreferences(app.getPackageName() + ".SAFOpener", 0).getString("saved_1", null));
    }

    /** Import picker, the progress dialog's Cancel stops the copy and reports the failure. */
    @Test
    public void importShowsProgressAndCancelStopsIt() throws Exception {
        MainActivity activity = start(null);
        click(activity, R.string.interconnect_audio_section_title);
        // Entry 0 is import: an ACTION_GET_CONTENT picker under request code 202.
        pick(dialog(), 0);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertEquals(202, picker.requestCode);
        Uri uri = Uri.parse("content://docs/long.wav");
        // Reads from the pipe block until the test writes more, so the copy stays in progress with
        // its dialog up. The 100-byte writes fit in the pipe's buffer, so they never block the
        // test thread.
        PipedOutputStream source = new PipedOutputStream();
        shadowOf(app.getContentResolver()).registerInputStream(uri, new PipedInputStream(source));
        source.write(new byte[100]);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(uri));
        // The progress dialog appears once the copy has started, so the test polls for it.
        TestMedia.await(() -> ProgressDialogHelper.progressDialog != null);
        AlertDialog progress = ProgressDialogHelper.progressDialog.dialog;
        assertTrue(progress.isShowing());
        progress.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Cancel ends the session at once, before the copy thread has noticed.
        assertNull(ProgressDialogHelper.activeSession);
        // Unblocks the copy's read so it can see the cancel and fail.
        source.write(new byte[100]);
        // The failure toast is posted only after the copy thread returns, hence the wait.
        TestMedia.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.failed_to_save), ShadowToast.getTextOfLatestToast());
        // The progress dialog is closed along with the failed copy.
        assertFalse(progress.isShowing());
    }

    /** A document another app asks to view: the choice, then import a copy and play it, or open in place. */
    @Test
    public void viewIntentAsksOpenOrImportThenPlays() throws Exception {
        AudioPlayer player = audioService();
        Uri uri = Uri.parse("content://other.app/track.mp3");
        // The copy is byte for byte, so these bytes are expected back from the imported file.
        shadowOf(app.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream("RIFF-data".getBytes()));
        // An ACTION_VIEW start shows the open-or-import choice instead of the plain screen.
        MainActivity activity = start(new Intent(Intent.ACTION_VIEW, uri));
        AlertDialog choice = dialog();
        assertEquals(activity.getString(R.string.import_a_copy), choice.getListView().getAdapter().getItem(0).toString());
        pick(choice, 0);
        // The first import of a fresh app data directory is stored as imported/file_0 under the
        // files directory.
        File copy = new File(app.getFilesDir(), "imported/file_0");
        played(player, "file://" + copy.getPath());
        assertEquals("RIFF-data", new String(Files.readAllBytes(copy.toPath())));

        // A second request reuses the running activity. Entry 1 plays the content Uri in place.
        activity.openIntent(new Intent(Intent.ACTION_VIEW, uri));
        pick(dialog(), 1);
        played(player, uri.toString());
        // Unlike a picker result, a viewed Uri gets no persisted grant.
        assertTrue(app.getContentResolver().getPersistedUriPermissions().isEmpty());
    }

    /** Share, rate, other apps, developer page, and the "More" dialog with its upgrade left unpaid. */
    @Test
    public void rowsShareRateDeveloperAndMore() {
        MainActivity activity = start(null);
        // Share returns a chooser whose EXTRA_INTENT holds the actual ACTION_SEND, and that
        // intent's text ends with the store link for this package.
        Intent share = click(activity, R.string.about_developer_share_app);
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + app.getPackageName()));
        assertEquals("market://details?id=" + app.getPackageName(), click(activity, R.string.about_developer_rate_app).getDataString());
        // The "Open the Alpha app" row points at a fixed package, not this app's.
        assertEquals("market://details?id=com.example.apps.alpha", click(activity, R.string.about_service_share_app).getDataString());
        assertTrue(click(activity, R.string.about_developer_page).getDataString().endsWith("developer?id=ExampleDev"));

        // More opens a four-entry dialog rather than an activity.
        assertNull(click(activity, R.string.more));
        AlertDialog more = dialog();
        assertEquals(4, more.getListView().getAdapter().getCount());
        // Entry 2 starts a chooser around a mailto: intent whose subject ends with the
        // report-a-bug text.
        pick(more, 2);
        Intent bug = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:", bug.getDataString());
        assertTrue(bug.getStringExtra(Intent.EXTRA_SUBJECT).endsWith(activity.getString(R.string.report_a_bug)));
        // Entry 3 is the upgrade. No purchase completes in the test, so pro stays false and the
        // upgrade stays offered.
        pick(more, 3);
        assertFalse(activity.env.billing.pro);
        assertTrue(activity.env.billing.upgradeAvailable.get());
    }

    /** Toolbar navigation toggles the drawer, leaves a sub-page; back. (A browse page opens in LibraryTabsTest.) */
    @Test
    public void toolbarNavigationDrawerSubPageAndBack() {
        MainActivity activity = start(null);
        ActivityEnvironment env = activity.env;
        // The drawer only reaches the open state after settle has drawn its slide to the end.
        clickNavigation(env);
        assertTrue(env.drawer.drawer.isDrawerOpen(Gravity.START));
        // While the drawer is open, back closes it instead of finishing the activity.
        activity.onBackPressed();
        settle(env);
        assertFalse(env.drawer.drawer.isDrawerOpen(Gravity.START));

        AtomicReference<String> left = new AtomicReference<>();
        // On a sub-page the navigation button runs the page's leave callback instead of opening
        // the drawer.
        env.drawer.showPage("Sub", () -> left.set("left"));
        clickNavigation(env);
        assertEquals("left", left.get());
        assertFalse(env.drawer.drawer.isDrawerOpen(Gravity.START));
        // With a null callback, back still leaves the page and restores the About title, and the
        // activity keeps running.
        env.drawer.showPage("Sub", null);
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.about), env.drawer.toolbar.getTitle().toString());
        assertFalse(activity.isFinishing());
    }

    /**
     * Treats the first ImageButton among the toolbar's children as the navigation button, clicks
     * it, and lets the drawer settle. It fails if the toolbar has none.
     */
    private static void clickNavigation(ActivityEnvironment env) {
        for (int i = 0; i < env.drawer.toolbar.getChildCount(); i++) {
            View child = env.drawer.toolbar.getChildAt(i);
            if (child instanceof android.widget.ImageButton) {
                child.performClick();
                settle(env);
                return;
            }
        }
        throw new AssertionError("no navigation button");
    }

    /** The text input dialog (the settings toggle and the precise value dialog are the playback panel's: PlaybackPanelTest). */
    @Test
    public void textInputDialogReturnsTheTypedValue() {
        MainActivity activity = start(null);
        AtomicReference<TextInputDialog.Result> result = new AtomicReference<>();
        // The intersection cast makes the lambda implement both Function1 and Serializable, which
        // is the type passed to show.
        TextInputDialog.show(activity, R.string.edit, null, (kotlin.jvm.functions.Function1<TextInputDialog.Result, Unit> & java.io.Serializable) r -> {
            result.set(r);
            return Unit.INSTANCE;
        });
        AlertDialog input = dialog();
        ((TextView) TestMedia.find(input.getWindow().getDecorView(), android.widget.EditText.class)).setText("Road trip");
        // Positive confirms, and idling delivers the result to the callback.
        input.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The typed text comes back as value. With a null name given, the name falls back to
        // DEFAULT_VALUE.
        assertEquals("Road trip", result.get().value);
        assertEquals(TextInputDialog.DEFAULT_VALUE, result.get().name);
    }

    /** Lets the drawer's slide finish: its scroller advances only as the views are drawn. */
    private static void settle(ActivityEnvironment env) {
        // A 1×1 bitmap is enough to drive draw, which advances the drawer's scroller.
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888));
        // Forty rounds of 50 ms move the clock two seconds, drawing after each step so the slide
        // reaches its end.
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            ((View) env.drawer.drawer.getParent()).draw(canvas);
        }
    }
}
