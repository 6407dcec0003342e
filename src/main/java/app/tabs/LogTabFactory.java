/*
 * Turns a Presenter into a new LogScreen each time the shared INSTANCE function is invoked.
 */
package app.tabs;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import screens.LogScreen;

import ui.Presenter;

public final class LogTabFactory extends Lambda implements Function1 {
    public static final LogTabFactory INSTANCE = new LogTabFactory(1);

    public LogTabFactory(int i) {
        // The 1 passed to Lambda is the function's arity, matching Function1's single parameter.
        super(i);
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        Presenter viewPresenter = (Presenter) obj;
        Intrinsics.checkNotNullParameter(viewPresenter, "it");
        return new LogScreen(viewPresenter);
    }
}
