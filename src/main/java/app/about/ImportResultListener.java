/*
 * Receives the activity result that SavingController registers under request code 202 and hands a
 * picked Uri to the import task.
 */
package app.about;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;
import ui.ActivityResults;

public final class ImportResultListener implements ActivityResults.Callback {
    public final SavingController importer;

    public ImportResultListener(SavingController importer) {
        super();
        this.importer = importer;
    }

    @Override
    public final void onActivityResult(int resultCode, Intent data) {
        SavingController importer = this.importer;
        Intrinsics.checkNotNullParameter(importer, "this$0");

        // A cancelled pick or a result without a Uri is ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            Uri uri = data.getData();
            if (uri != null) {
                RunnableTask r = new RunnableTask(0, importer, uri);
                // The copy runs as a RunnableTask of kind 0 on the favorPrefs task handler instead
                // of inside the result callback.
                importer.env.favorPrefs.execute(r);
            }
        }
    }
}
