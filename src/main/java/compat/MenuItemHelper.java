package compat;

import android.view.MenuItem;

import androidx.annotation.RequiresApi;

public final class MenuItemHelper {
    private MenuItemHelper() {
    }

    /**
     * Shows the item's title as its tooltip (API 26).
     */
    @RequiresApi(26)
    public static void enableTooltip(MenuItem item) {
        // The tooltip copies the title at call time; a later title change does not update it.
        item.setTooltipText(item.getTitle());
    }
}
