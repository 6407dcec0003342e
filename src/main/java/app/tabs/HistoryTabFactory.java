/*
 * Turns a Presenter into a new HistoryScreen each time the shared INSTANCE function is invoked.
 */
package app.tabs;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import screens.HistoryScreen;

import ui.Presenter;

public final class HistoryTabFactory extends Lambda implements Function1 {
    public static final HistoryTabFactory INSTANCE = new HistoryTabFactory(1);

    public HistoryTabFactory(int i) {
        super(i);
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        Presenter viewPresenter = (Presenter) obj;
        // A null Presenter throws here, so no screen is built around null.
        Intrinsics.checkNotNullParameter(viewPresenter, "it");
        return new HistoryScreen(viewPresenter);
    }
}
