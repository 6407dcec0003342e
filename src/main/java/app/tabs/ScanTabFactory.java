/*
 * Turns a Presenter into a new ScanScreen, paired with fresh ScanSettings, each time the shared
 * INSTANCE function is invoked.
 */
package app.tabs;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import scan.ScanSettings;

import screens.ScanScreen;

import ui.Presenter;

public final class ScanTabFactory extends Lambda implements Function1 {
    public static final ScanTabFactory INSTANCE = new ScanTabFactory(1);

    public ScanTabFactory(int i) {
        super(i);
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        Presenter viewPresenter = (Presenter) obj;
        Intrinsics.checkNotNullParameter(viewPresenter, "it");
        // Each screen gets its own ScanSettings built from the same fixed arguments, so no two
        // screens share one.
        return new ScanScreen(viewPresenter, new ScanSettings(1, 0L, 0));
    }
}
