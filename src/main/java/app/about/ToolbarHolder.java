/*
 * Keeps the main layout's toolbar and drawer, and switches the toolbar between the top-level state
 * and a sub-page state with a back arrow. showPage and resetToolbar both first run and clear the
 * cleanup action left by the previous sub-page, so each action runs at most once. The navigation
 * button's NavClickListener reads drawerOpen to choose between leaving the sub-page and toggling
 * the drawer.
 */
package app.about;

import com.galratec.musicplayer.R;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

public final class ToolbarHolder {

    public final Toolbar toolbar;

    public final DrawerLayout drawer;

    public Runnable pendingAction;

    /**
     * True while a sub-page shown by showPage is open; false after resetToolbar.
     */
    public boolean drawerOpen;

    public NavigationState navigationState;

    /** The main-screen presenter that owns this toolbar. */
    public LicensesFragment owner;

    public ToolbarHolder(View contentRoot) {
        super();
        this.toolbar = (Toolbar) contentRoot.findViewById(R.id.toolbar);
        this.drawer = (DrawerLayout) contentRoot.findViewById(R.id.mainActivityDrawerRoot);

        toolbar.setNavigationOnClickListener(new NavClickListener(0, this));

        // Sets the initial title, menu icon and reload item; the toolbar menu must already hold
        // the reload item.
        resetToolbar();
    }

    public final void showPage(String text, Runnable action) {
        Runnable r = this.pendingAction;

        // Cleared before running, so an action that itself calls showPage or resetToolbar cannot
        // run twice.
        this.pendingAction = null;

        if (r != null) {
            r.run();
        }

        this.pendingAction = action;
        drawerOpen = true;

        Toolbar tb = toolbar;
        tb.setTitle(text);
        tb.setNavigationIcon(R.drawable.ic_nav_back_arrow24);
        tb.getMenu().findItem(R.id.reload).setVisible(false);
    }

    public final void resetToolbar() {
        Runnable r = this.pendingAction;

        this.pendingAction = null;
        if (r != null) {
            r.run();
        }

        this.drawerOpen = false;
        Toolbar tb = toolbar;

        tb.setTitle(R.string.about);
        tb.setNavigationIcon(R.drawable.ic_nav_menu24);
        tb.getMenu().findItem(R.id.reload).setVisible(true);
    }

}
