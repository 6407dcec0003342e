/*
 * Mode-based callback. Mode 0 treats target as a MainScreen and shows its consent form if there is
 * one; any other mode treats target as a Context and returns its private shared preferences.
 */
package app.about;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import privacy.ConsentFormController;

public final class PreferencesProvider extends Lambda implements Function0 {
    public final int mode;
    public final Object target;

    public PreferencesProvider(int i, Object obj) {
        super(0);
        this.mode = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Context context;
        switch (this.mode) {
            case 0:
                ConsentFormController consentController = ((MainScreen) this.target).consentForm;
                if (consentController != null) {
                    consentController.showForm();
                }
                return Unit.INSTANCE;
            default:
                context = (Context) this.target;
                // The file name is the package name plus a fixed suffix, so package x.y opens
                // x.y.ActivityEnvironment. Mode 0 here is Context.MODE_PRIVATE.
                return context.getSharedPreferences(context.getPackageName() + ".ActivityEnvironment", 0);
        }
    }
}
