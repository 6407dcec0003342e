package library;

import android.view.View;

import app.about.ActivityEnvironment;
import app.tabs.TabsController;
import ui.PermissionsHelper;
import ui.Presenter;

/**
 * The library in libraryFragmentContainer: makes its controller and shows the library tabs, or
 * the permission button while the audio permission is missing.
 */
public final class LibraryPresenter extends Presenter<ActivityEnvironment> {
    public LibraryController controller;
    public TabsController tabs;

    public LibraryPresenter(Presenter<?> parent) {
        super(parent);
    }

    @Override
    public final void onBind(View view, ActivityEnvironment env) {
        if (controller == null) {
            controller = new LibraryController(env);
        }
        tabs = new TabsController(new LibraryEnvironment(env), view, this);
        tabs.showTabsIfPermitted(true, new PermissionsHelper());
    }
}
