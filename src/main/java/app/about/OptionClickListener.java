package app.about;

import android.content.DialogInterface;

import java.util.ArrayList;

/**
 * Item click of the "More" dialog: runs the action of the clicked option.
 */
public final class OptionClickListener implements DialogInterface.OnClickListener {
    public final ArrayList<MenuOption> options;

    public OptionClickListener(ArrayList<MenuOption> options) {
        this.options = options;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The clicked position indexes options directly, so the list must match the dialog's item
        // order.
        options.get(which).action.invoke();
    }
}
