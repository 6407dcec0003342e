package app.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of one list row, with the entry bound to it (null while unbound).
 */
public final class RowHolder extends RecyclerView.ViewHolder {
    public final View menuButton;
    /**
     * Set on bind. Menu listeners take their own entry rather than reading this later.
     */
    public ListEntry entry;

    public RowHolder(View itemView, View menuButton) {
        super(itemView);
        this.menuButton = menuButton;
    }
}
