// Stand-in for Google's UMP consent SDK (com.google.android.ump): its API-28 display-cutout helper.
package compat;

import android.graphics.Rect;
import android.view.DisplayCutout;

import java.util.List;

public final class CutoutCompat {
    public static List<Rect> check(DisplayCutout cutout) {
        return cutout.getBoundingRects();
    }
}
