package library;

import android.view.View;

import com.galratec.musicplayer.R;

import app.about.ActivityEnvironment;
import app.about.DeferredAction;
import app.tabs.PermissionClickListener;
import app.tabs.TabsController;
import ui.PermissionsHelper;
import ui.Presenter;

/**
 * The library in libraryFragmentContainer: makes its controller and shows the library tabs, or
 * the permission button while the audio permission is missing; each resume checks it again and
 * updates the lists marked as changed.
 */
public final class LibraryPresenter extends Presenter<ActivityEnvironment> {
    public LibraryController controller;
    public TabsController tabs;

    public LibraryPresenter(Presenter<?> parent) {
        super(parent);
    }

    @Override
    public final void onBind(View view, ActivityEnvironment env) {
        // The controller survives rebinding: it is made on the first bind only, and later binds
        // reuse it and its updates.
        if (controller == null) {
            controller = new LibraryController(env);
        }
        // Tabs and the permission listener are made anew on each bind, because they hold this
        // view.
        TabsController tabs = new TabsController(new LibraryEnvironment(env), view, this);
        this.tabs = tabs;
        PermissionsHelper helper = new PermissionsHelper();
        view.findViewById(R.id.permissionButton).setOnClickListener(new PermissionClickListener(helper, tabs));
        // The grant comes back while the activity resumes (from the system dialog or settings).
        env.callbacks.add(() -> tabs.showTabsIfPermitted(false, helper));
        // Lists MediaStore changed meanwhile are read again.
        env.callbacks.add(new DeferredAction(4, controller.updates));
        // Checked once now at bind; the callbacks added above check again on each resume.
        tabs.showTabsIfPermitted(true, helper);
    }
}
