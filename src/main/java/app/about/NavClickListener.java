package app.about;

import android.view.View;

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
            final ToolbarHolder this_ = (ToolbarHolder) target;
            Intrinsics.checkNotNullParameter(this_, "this$0");

            // drawerOpen is set by showPage, so this click goes back to the main toolbar instead
            // of using the drawer.
            if (this_.drawerOpen) {
                this_.resetToolbar();
            } else {
                DrawerLayout b = this_.drawer;
                // 8388611 is Gravity.START.
                if (b.isDrawerOpen(8388611)) {
                    b.closeDrawers();
                } else {
                    // With no view at the start gravity openDrawer throws instead of ignoring the
                    // click.
                    b.openDrawer(8388611);
                }
            }
            return;
        }

        default: {
            final BrowsePage page = (BrowsePage) target;
            Intrinsics.checkNotNullParameter(page, "this$0");

            Router.Entry entry = page.selectedEntry();
            // Opens only when the selected entry exists and holds a non-null value; the entry is
            // fetched again for the call.
            if ((entry != null ? (PageItem) entry.value : null) != null) {
                Router.Entry<PageItem<MediaItem>> selected = page.selectedEntry();
                page.router.open(page.position, selected);
            }
            return;
        }
        }
    }
}
