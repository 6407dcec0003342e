package app.tabs;

import kotlin.jvm.functions.Function1;

import library.LibraryEnvironment;

import ui.Presenter;

/**
 * Each of the 5 navigation buttons / bottom-tabs consists of these 3 aspects.
 *
 * @param titleRes The text shown in the tab's navigation button.
 * @param iconRes The icon shown in the tab's navigation button.
 * @param factory Factory to create the UI within the navigation tab/fragment.
 */
public final class TabDescriptor {
    public final int titleRes;
    public final int iconRes;
    public final Function1<Presenter<?>, Presenter<LibraryEnvironment>> factory;

    /**
     * @param titleRes The text shown in the tab's navigation button.
     * @param iconRes The icon shown in the tab's navigation button.
     * @param factory Factory to create the UI within the navigation tab/fragment.
     */
    public TabDescriptor(
        int titleRes,
        int iconRes,
        Function1<? super Presenter<?>, ? extends Presenter<LibraryEnvironment>> factory
    ) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        // Narrowing the wildcard type is an unchecked cast; it works because the factory is only
        // ever called with a Presenter and its result is used only as a
        // Presenter<LibraryEnvironment>.
        this.factory = (Function1<Presenter<?>, Presenter<LibraryEnvironment>>) (Function1) factory;
    }
}
