/*
 * Sets a StaticLayout builder's text alignment by passing it straight to setAlignment.
 */
package ui.cardview;

import android.text.Layout;
import android.text.StaticLayout;

public final class LayoutAlignmentHelper {

    public static void setTextAlignment(StaticLayout.Builder layoutBuilder, Layout.Alignment alignment) {
        layoutBuilder.setAlignment(alignment);
    }

}
