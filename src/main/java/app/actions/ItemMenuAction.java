package app.actions;

import android.content.Intent;
import android.view.MenuItem;

import app.list.ListEntry;
import app.list.RowHolder;

/**
 * The row menu's "edit" item: opens the entry's file in an app that edits audio.
 */
public final class ItemMenuAction implements MenuItem.OnMenuItemClickListener {
    public final int kind;
    public final RowHolder row;
    public final ListEntry entry;

    public ItemMenuAction(int kind, RowHolder row, ListEntry entry) {
        this.kind = kind;
        this.row = row;
        this.entry = entry;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        Intent edit = new Intent(Intent.ACTION_EDIT);
        edit.setDataAndType(entry.uri, "audio/*");
        // Both grants are given so the chosen editor can read the file and also write its changes
        // back to the same Uri.
        edit.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        row.itemView.getContext().startActivity(Intent.createChooser(edit, entry.title));
        // Returning true marks the click as handled.
        return true;
    }
}
