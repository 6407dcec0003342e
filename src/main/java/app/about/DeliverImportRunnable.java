/*
 * Carries one import result, the picked Uri and the copied file or null, to the controller's
 * onImported callback. SavingController posts it to the main-thread handler, so the callback runs
 * on the UI thread.
 */
package app.about;

import android.net.Uri;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class DeliverImportRunnable implements Runnable {

    public final SavingController importer;

    public final Uri uri;

    public final File file;

    public DeliverImportRunnable(SavingController importer, Uri uri, File file) {
        super();
        this.importer = importer;
        this.uri = uri;
        this.file = file;
    }

    @Override
    public final void run() {
        SavingController importer = this.importer;
        Intrinsics.checkNotNullParameter(importer, "this$0");
        Uri uri = this.uri;
        Intrinsics.checkNotNullParameter(uri, "$uri");

        importer.onImported.invoke(uri, file);
    }
}
