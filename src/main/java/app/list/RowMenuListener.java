package app.list;

import android.content.Intent;
import android.view.MenuItem;

/**
 * The row menu's "share" item: sends the entry's file to an app the user picks.
 */
public final class RowMenuListener implements MenuItem.OnMenuItemClickListener {
    public final RowHolder row;
    public final ListEntry entry;

    public RowMenuListener(RowHolder row, ListEntry entry) {
        this.row = row;
        this.entry = entry;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("audio/*");
        send.putExtra(Intent.EXTRA_STREAM, entry.uri);
        // Without this grant, the receiving app cannot open a content Uri it has no access to.
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        row.itemView.getContext().startActivity(Intent.createChooser(send, entry.title));
        return true;
    }
}
