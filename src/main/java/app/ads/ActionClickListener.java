package app.ads;

import android.view.MenuItem;
import android.view.View;

import android.view.Menu;
import androidx.appcompat.widget.PopupMenu;

import com.galratec.musicplayer.ads.builtin.BuiltinAdActivity;

import app.actions.ItemMenuAction;
import app.list.ListEntry;
import app.list.RowHolder;
import app.list.RowMenuListener;
import app.loader.Loader;
import app.media.MediaEntry;
import app.panel.ContentPanel;
import kotlin.jvm.internal.Intrinsics;
import app.util.Result;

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
                if (activity.countdownFinished) {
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
                    PopupMenu popup = new PopupMenu(anchor.getContext(), anchor);
                    Menu menu = popup.getMenu();
                    Intrinsics.checkNotNullExpressionValue(menu, "popup.menu");
                    MenuItem firstItem = menu.add(2131689672);
                    RowMenuListener rowListener = new RowMenuListener(this$0, entry);
                    firstItem.setOnMenuItemClickListener(rowListener);
                    MenuItem secondItem = menu.add(2131689549);
                    ItemMenuAction itemAction = new ItemMenuAction(1, this$0, entry);
                    secondItem.setOnMenuItemClickListener(itemAction);
                    popup.show();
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
