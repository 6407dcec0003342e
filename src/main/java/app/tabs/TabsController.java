package app.tabs;

import com.galratec.musicplayer.R;

import navigation.TabConfigurator;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import library.LibraryEnvironment;

import ui.PermissionsHelper;
import ui.Presenter;

import androidx.core.content.ContextCompat;

/**
 * Sets up all 5 tabs and displays them as soon as the permission is granted.
 *
 * @param libraryEnvironment When creating/attaching tabs, tabs need a scope. Use this environment.
 * @param rootView The view in which to perform the setup tasks.
 * @param viewPresenter When creating/attaching tabs, tabs need a scope. Use this presenter.
 */
public final class TabsController {
    /** Set to true as soon as the tabs have been attached. */
    public boolean attached;

    /** Environment handed to the tabs; also used to reach the activity. */
    public final LibraryEnvironment libraryEnvironment;

    /** The view with permission buttons that have to be hidden. */
    public final View rootView;

    /** Presenter handed to each tab factory when a tab is created. */
    public final Presenter<?> viewPresenter;

    /**
     * The data needed to create a tab in the view (image and text). Each entry references the
     * factory to create the corresponding tab.
     */
    public static final TabDescriptor[] TABS = new TabDescriptor[]{
        new TabDescriptor(2131689686, 2131165344, ScanTabFactory.INSTANCE),
        new TabDescriptor(2131689646, 2131165339, LogTabFactory.INSTANCE),
        new TabDescriptor(2131689503, 2131165320, NotesTabFactory.INSTANCE),
        new TabDescriptor(2131689508, 2131165321, HistoryTabFactory.INSTANCE),
        new TabDescriptor(2131689560, 2131165326, SettingsTabFactory.INSTANCE),
    };

    /**
     * @param libraryEnvironment When creating/attaching tabs, tabs need a scope. Use this and
     * the following presenter to provide the required scope object.
     * @param rootView The view in which to perform the setup tasks.
     * @param viewPresenter When creating/attaching tabs, tabs need a scope. Use this presenter
     * to provide the required scope object.
     */
    public TabsController(LibraryEnvironment libraryEnvironment, View rootView, Presenter<?> viewPresenter) {
        Intrinsics.checkNotNullParameter(rootView, "rootView");
        Intrinsics.checkNotNullParameter(viewPresenter, "viewPresenter");
        this.libraryEnvironment = libraryEnvironment;
        this.rootView = rootView;
        this.viewPresenter = viewPresenter;
    }

    /**
     * Displays the tabs if the permission is granted. Otherwise, the permission buttons are shown.
     *
     * @param askPermissions If true and the permission was not granted yet, the permission is
     * requested through the permissions helper.
     * @param permissionsHelper Used to request the permission.
     */
    public final void showTabsIfPermitted(boolean askPermissions, final PermissionsHelper permissionsHelper) {
        LibraryEnvironment environment = libraryEnvironment;
        Activity activity = environment.host.activity;
        String permission = PermissionsHelper.PERMISSION;
        Intrinsics.checkNotNullParameter(activity, "context");
        // A nonzero result means the permission is not granted; the buttons stay visible and
        // nothing is attached, so a later call can still build the tabs.
        if (ContextCompat.checkSelfPermission(activity, PermissionsHelper.PERMISSION) != 0) {
            // Permission was not yet granted to use tabs
            rootView.findViewById(R.id.permissionButtonsContainer).setVisibility(View.VISIBLE);
            // Passing false lets callers refresh the view without showing a system permission
            // dialog again.
            if (askPermissions) {
                permissionsHelper.request(environment.host.activity);
            }
            return;
        }
        // Guards against attaching a second adapter and mediator when this runs again after the
        // grant.
        if (attached) {
            // Tabs have been created already
            return;
        }
        // Set before any view work, so an exception further down still leaves the tabs marked as
        // attached.
        attached = true;
        // Permission was granted and tabs were not created already. Let's get started now.
        rootView.findViewById(R.id.permissionButtonsContainer).setVisibility(View.GONE);
        // Get the view pager with the tab placeholders/fragments
        final ViewPager2 viewPager = rootView.findViewById(R.id.tabViewPager);
        // Swiping is off; pages change only through tab selection.
        viewPager.setUserInputEnabled(false);
        // Keeps one page on each side of the current one alive, so neighbouring tabs are not
        // rebuilt on every switch.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(new TabsAdapter(TABS, viewPresenter, libraryEnvironment));
        // Attach tab layout to view pager
        final TabLayout tabLayout = rootView.findViewById(R.id.tabLayout);
        tabLayout.setInlineLabel(true);
        // The mediator needs the adapter set just above; attach builds one tab per TABS entry.
        new TabLayoutMediator(tabLayout, viewPager, new TabConfigurator()).attach();
        // Bring the tab layout and view pager in sync
        tabLayout.setScrollPosition(viewPager.getCurrentItem(), 0.0f, true, true);
    }
}
