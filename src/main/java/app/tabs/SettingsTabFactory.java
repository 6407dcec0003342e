/*
 * Turns a Presenter into a new SettingsScreen each time the shared INSTANCE function is invoked.
 */
package app.tabs;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import screens.SettingsScreen;

import ui.Presenter;

public final class SettingsTabFactory extends Lambda implements Function1 {
    public static final SettingsTabFactory INSTANCE = new SettingsTabFactory(1);

    public SettingsTabFactory(int i) {
        super(i);
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        // Function1 is implemented raw, so invoke takes Object and only this cast checks that a
        // Presenter arrived.
        Presenter viewPresenter = (Presenter) obj;
        Intrinsics.checkNotNullParameter(viewPresenter, "it");
        return new SettingsScreen(viewPresenter);
    }
}
