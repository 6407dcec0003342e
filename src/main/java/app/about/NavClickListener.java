/*
 * Click listener with two roles chosen by kind. For the toolbar's navigation button it either
 * leaves a sub-page or toggles the start drawer. For a browse page it opens the selected entry
 * through that page's router.
 */
package app.about;

import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import browse.BrowsePage;
import kotlin.jvm.internal.Intrinsics;
import app.media.MediaItem;
import nav.Router;
import ui.PageItem;

public final class NavClickListener implements View.OnClickListener {
    // 0: target is a ToolbarHolder, otherwise: target is a BrowsePage
    public final int kind;

    public final Object target;

    public NavClickListener(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
        case 0: {
            final ToolbarHolder toolbar = (ToolbarHolder) target;
            Intrinsics.checkNotNullParameter(toolbar, "this$0");

            // showPage sets drawerOpen while a back arrow is showing, so a tap then returns to the
            // main toolbar instead of touching the drawer.
            if (toolbar.drawerOpen) {
                toolbar.resetToolbar();
            } else {
                DrawerLayout drawer = toolbar.drawer;
                if (drawer.isDrawerOpen(GravityCompat.START)) {
                    drawer.closeDrawers();
                } else {
                    // With no view at the start gravity openDrawer throws instead of ignoring the
                    // click.
                    drawer.openDrawer(GravityCompat.START);
                }
            }
            return;
        }

        default: {
            final BrowsePage page = (BrowsePage) target;
            Intrinsics.checkNotNullParameter(page, "this$0");

            Router.Entry entry = page.selectedEntry();
            // Nothing opens when no entry is selected or the entry's value is null. selectedEntry
            // is then read again for the typed call.
            if ((entry != null ? (PageItem) entry.value : null) != null) {
                Router.Entry<PageItem<MediaItem>> selected = page.selectedEntry();
                page.router.open(page.position, selected);
            }
            return;
        }
        }
    }
}
