package app.ads;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuPopupHelper;

import com.galratec.musicplayer.ads.builtin.BuiltinAdActivity;

import app.actions.ItemMenuAction;
import app.list.ListEntry;
import app.list.RowHolder;
import app.list.RowMenuListener;
import app.loader.Loader;
import app.media.MediaEntry;
import app.panel.ContentPanel;
import app.runtime.Intrinsics;
import app.util.Result;
import app.widget.AnchoredPopup;

/**
 * One click listener shared by three targets; classId picks the branch and f$0 holds the matching
 * object.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int $r8$classId;
    public final Object f$0;

    public final void onClick(View view) {
        switch (this.$r8$classId) {
            // Close button: it does nothing until the activity allows closing.
            case 0:
                BuiltinAdActivity activity = (BuiltinAdActivity) this.f$0;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (activity.canClose) {
                    activity.finish();
                    activity.overridePendingTransition(0, 0);
                    return;
                }
                return;
            // Opens the current item only when a handle exists and its result has arrived;
            // otherwise the click is ignored.
            case 1:
                ContentPanel panel = (ContentPanel) this.f$0;
                Intrinsics.checkNotNullParameter(panel, "this$0");
                if (panel.getCurrentHandle() != null) {
                    Loader.Handle current = panel.getCurrentHandle();
                    Intrinsics.checkNotNull(current);
                    if (current.result != null) {
                        Loader.Handle<Result<MediaEntry>> handle = panel.getCurrentHandle();
                        panel.listener.onOpen(panel.host, handle);
                        return;
                    }
                    return;
                }
                return;
            // Row menu: it is shown only when the row has an entry bound.
            default:
                RowHolder this$0 = (RowHolder) this.f$0;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                ListEntry entry = this$0.entry;
                if (entry != null) {
                    // Overflow menu with two actions, anchored to the row's menu button
                    View anchor = this$0.menuButton;
                    AnchoredPopup popup = new AnchoredPopup(anchor.getContext(), anchor);
                    MenuBuilder menu = popup.menu;
                    Intrinsics.checkNotNullExpressionValue(menu, "popup.menu");
                    MenuItem firstItem = menu.add(2131689672);
                    RowMenuListener rowListener = new RowMenuListener(this$0, entry);
                    ((MenuItemImpl) firstItem).mClickListener = rowListener;
                    MenuItem secondItem = menu.add(2131689549);
                    ItemMenuAction itemAction = new ItemMenuAction(1, this$0, entry);
                    ((MenuItemImpl) secondItem).mClickListener = itemAction;
                    MenuPopupHelper helper = popup.helper;
                    // A second click while the popup is already showing does nothing.
                    if (!helper.isShowing()) {
                        // The popup cannot be shown without an anchor view, so this is checked
                        // before showing.
                        if (helper.mAnchorView == null) {
                            throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
                        }
                        helper.showPopup(0, 0, false, false);
                    }
                    return;
                }
                return;
        }
    }

    public ActionClickListener(int i, Object obj) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }
}
