/*
 * Routes a view click to one of three behaviours chosen by kind: 0 closes a built-in ad screen, 1
 * opens the content panel's current load handle through the panel's listener, and any other value
 * pops up a two-item menu for a list row. target is cast to the type each branch expects, so
 * pairing a kind with the wrong target throws ClassCastException on click. Each branch returns
 * without effect when its precondition is not met.
 */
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
 * One click listener shared by three targets; kind picks the branch and target holds the matching
 * object.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                BuiltinAdActivity activity = (BuiltinAdActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Before the countdown has finished the click is ignored.
                if (activity.countdownFinished) {
                    activity.finish();
                    // Passing 0 for both animations closes the screen with no exit transition.
                    activity.overridePendingTransition(0, 0);
                    return;
                }
                return;
            case 1:
                ContentPanel panel = (ContentPanel) this.target;
                Intrinsics.checkNotNullParameter(panel, "this$0");
                if (panel.getCurrentHandle() != null) {
                    Loader.Handle current = panel.getCurrentHandle();
                    Intrinsics.checkNotNull(current);
                    // Opening happens only when a handle exists and already holds a result, so a
                    // load still in progress is ignored.
                    if (current.result != null) {
                        Loader.Handle<Result<MediaEntry>> handle = panel.getCurrentHandle();
                        panel.listener.onOpen(panel.host, handle);
                        return;
                    }
                    return;
                }
                return;
            default:
                RowHolder holder = (RowHolder) this.target;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                ListEntry entry = holder.entry;
                // A row with no bound entry shows no menu.
                if (entry != null) {
                    // Overflow menu with two actions, anchored to the row's menu button
                    View anchor = holder.menuButton;
                    PopupMenu popup = new PopupMenu(anchor.getContext(), anchor);
                    Menu menu = popup.getMenu();
                    Intrinsics.checkNotNullExpressionValue(menu, "popup.menu");
                    // The first item is handled by a RowMenuListener and the second by
                    // ItemMenuAction with kind 1. Both capture the holder and the entry as they
                    // were at click time.
                    MenuItem firstItem = menu.add(2131689672);
                    RowMenuListener rowListener = new RowMenuListener(holder, entry);
                    firstItem.setOnMenuItemClickListener(rowListener);
                    MenuItem secondItem = menu.add(2131689549);
                    ItemMenuAction itemAction = new ItemMenuAction(1, holder, entry);
                    secondItem.setOnMenuItemClickListener(itemAction);
                    // The menu only appears once show is called, after both items and their
                    // listeners are set up.
                    popup.show();
                    return;
                }
                return;
        }
    }

    public ActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
