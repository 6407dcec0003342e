/*
 * Bound function reference on a MainScreen that receives a picked Uri and a flag. When the flag is
 * true, the Uri goes to the screen's SafOpener; when false, RunnableTask mode 0 for the importer
 * and the Uri is passed to env.prefs.execute.
 */
package app.about;

import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class UriSelectionHandler extends FunctionReferenceImpl implements Function2 {
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Uri uri = (Uri) obj;
        boolean booleanValue = ((Boolean) obj2).booleanValue();
        Intrinsics.checkNotNullParameter(uri, "p0");
        // receiver is the object bound in the constructor, so it must be a MainScreen or the cast
        // fails.
        MainScreen mainScreen = (MainScreen) this.receiver;
        if (booleanValue) {
            SafOpener safOpener = mainScreen.filePicker;
            // The component for the chosen branch must already exist on the screen; a null one
            // throws.
            Intrinsics.checkNotNull(safOpener);
            safOpener.postResult(uri, true);
        } else {
            SavingController savingController = mainScreen.uriImporter;
            Intrinsics.checkNotNull(savingController);
            savingController.env.prefs.execute(new RunnableTask(0, savingController, uri));
        }
        return Unit.INSTANCE;
    }

    public UriSelectionHandler(int i, Object obj, Class cls, String str, String str2) {
        super(i, obj, cls, str, str2, 0);
    }
}
