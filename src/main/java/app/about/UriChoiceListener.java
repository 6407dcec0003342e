/*
 * Handles a tap in a list dialog of PcmSource items. For an index inside the list it calls the
 * action with the Uri and a flag that is true only when the second item, index 1, was chosen.
 * Other values of which, such as negative button codes, are ignored; items is used only for this
 * bounds check.
 */
package app.about;

import android.content.DialogInterface;
import android.net.Uri;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class UriChoiceListener implements DialogInterface.OnClickListener {

    public final PcmSource[] items;

    public final Function2 action;

    public final Uri uri;

    public UriChoiceListener(PcmSource[] items, UriSelectionHandler action, Uri uri) {
        super();
        this.items = items;
        this.action = action;
        this.uri = uri;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PcmSource[] items = this.items;
        Intrinsics.checkNotNullParameter(items, "$items");
        Function2 action = this.action;
        Intrinsics.checkNotNullParameter(action, "$action");
        Uri uri = this.uri;
        Intrinsics.checkNotNullParameter(uri, "$uri");

        if (which >= 0 && which < items.length) {
            action.invoke(uri, Integer.valueOf(which) == 1);
        }

    }
}
