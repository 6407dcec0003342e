package ui.cardview;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;

/**
 * Insets a card layer by the compat-padding amounts without adding padding or a minimum size to
 * the card: the card's own content padding already accounts for the insets.
 */
public final class InsetCardDrawable extends InsetDrawable {

    public InsetCardDrawable(Drawable drawable, int left, int top, int right, int bottom) {
        super(drawable, left, top, right, bottom);
    }

    @Override
    public boolean getPadding(Rect padding) {
        // Returns false and leaves padding untouched, so the insets add no padding to the card.
        return false;
    }

    @Override
    public int getMinimumWidth() {
        // -1 reports no minimum, so the insets put no lower bound on the card's size.
        return -1;
    }

    @Override
    public int getMinimumHeight() {
        return -1;
    }
}
