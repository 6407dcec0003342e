package util;

import android.content.Context;

/**
 * Converts density-independent pixels to pixels for the given context's display.
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    public static int dpToPx(Context context, int dp) {
        // Rounds to nearest. For example, 3 dp at density 1.5 is 4.5, which becomes 5 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
