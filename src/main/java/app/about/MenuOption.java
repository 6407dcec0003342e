package app.about;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * One entry of the "More" dialog: its title and the action a click runs.
 */
public final class MenuOption {
    public final String title;
    public final Function0<Unit> action;

    /**
     * The activity is not kept. A null title throws here, while a null action only fails when
     * clicked.
     */
    public MenuOption(Activity activity, String title, Function0<Unit> action) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;
        this.action = action;
    }

    public MenuOption(Activity activity, int titleRes, Function0<Unit> action) {
        // The title is resolved once, at construction, from the activity's resources.
        this(activity, activity.getString(titleRes), action);
    }
}
