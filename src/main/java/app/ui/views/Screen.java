package app.ui.views;

import android.content.Context;

/**
 * A view tree built in code; its context sizes it (ViewExtensionsKt.dpToPx).
 */
public interface Screen {
    Context getContext();
}
