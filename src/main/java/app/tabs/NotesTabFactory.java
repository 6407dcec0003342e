/*
 * Turns a Presenter into a new NotesScreen each time the shared INSTANCE function is invoked.
 */
package app.tabs;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import screens.NotesScreen;

import ui.Presenter;

public final class NotesTabFactory extends Lambda implements Function1 {
    public static final NotesTabFactory INSTANCE = new NotesTabFactory(1);

    public NotesTabFactory(int i) {
        super(i);
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        // The cast throws ClassCastException if invoke receives anything other than a Presenter.
        Presenter viewPresenter = (Presenter) obj;
        Intrinsics.checkNotNullParameter(viewPresenter, "it");
        return new NotesScreen(viewPresenter);
    }
}
