/*
 * Adapts a settings row holder to MenuItemView, so menu code can relabel the row or show and hide
 * it.
 */
package app.about;

import kotlin.jvm.internal.Intrinsics;
import menu.MenuItemView;

public final class ItemViewBinder implements MenuItemView {
    public final SettingsList.RowViewHolder row;

    public ItemViewBinder(SettingsList.RowViewHolder rowViewHolder) {
        this.row = rowViewHolder;
    }

    @Override // menu.MenuItemView
    public final void setText(CharSequence charSequence) {
        Intrinsics.checkNotNullParameter(charSequence, "text");
        this.row.label.setText(charSequence);
    }

    @Override // menu.MenuItemView
    public final void setVisible(boolean z) {
        // 0 is View.VISIBLE and 8 is View.GONE, so a hidden row also gives up its space in the
        // list.
        this.row.root.setVisibility(z ? 0 : 8);
    }
}
