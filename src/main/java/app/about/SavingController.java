/*
 * Copies a picked document into app storage and reports the result. The constructor registers an
 * ImportResultListener for request code 202, and that listener runs importUri on a task handler.
 * Each path through importUri that returns normally ends in notifyImported, which posts the Uri
 * and the file, or null, to the main-thread callback. A process-wide progress session lets only
 * one copy run at a time.
 */
package app.about;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import files.FileUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import text.Strings;

public final class SavingController {

    public final Context context;

    public final Function2<Uri, File, Unit> onImported;

    public final ActivityEnvironment env;

    public SavingController(ActivityEnvironment env, FileResultHandler onImported) {
        super();
        this.env = env;
        this.onImported = onImported;

        Activity a1 = env.activity;
        this.context = a1.getApplicationContext();

        ImportResultListener listener = new ImportResultListener(this);
        env.eventBus.callbacks.append(202, listener);
    }

    public final void importUri(Uri uri) throws IOException {
        Context context = this.context;
        // These per-app preferences hold KEY_NEXT, the slot number for the next imported file.
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName() + ".UriImporter", 0);

        int next = prefs.getInt("KEY_NEXT", 0);
        File importedDir = new File(this.context.getFilesDir(), "imported");
        importedDir.mkdirs();
        FileUtils.prepare(importedDir);
        // The file name joins "file_" with the slot number.
        File newFile = new File(importedDir, Strings.concat("file_", next));
        byte[] buffer = new byte[8192];

        // only one import runs at a time
        ProgressDialogHelper.ProgressSession token;
        synchronized (ProgressDialogHelper.LOCK) {
            if (ProgressDialogHelper.activeSession != null) {
                token = null;
            } else {
                token = new ProgressDialogHelper.ProgressSession();
                ProgressDialogHelper.indeterminate = true;
                ProgressDialogHelper.activeSession = token;
            }
        }
        // When another import holds the session, this one reports null at once and copies nothing.
        if (token == null) {
            this.notifyImported(uri, null);
            return;
        }
        // postUpdate is called only once this import owns the session.
        ProgressDialogHelper.postUpdate();

        boolean finished;
        try {
            InputStream stream = this.context.getContentResolver().openInputStream(uri);
            // A null stream fails here, and the finally block still closes the session.
            Intrinsics.checkNotNull(stream);
            try (InputStream input = stream;
                 FileOutputStream output = new FileOutputStream(newFile)) {
                // Clearing token.active stops the copy between reads; the partly written file
                // stays.
                while (token.active.get()) {
                    int read = input.read(buffer);
                    if (read < 0) {
                        break;
                    }
                    if (read > 0) {
                        output.write(buffer, 0, read);
                    }
                }
                output.flush();
            }

            // Read after the copy, so a cancel during the last read counts as unfinished.
            finished = token.active.get();
            if (!finished) {
                this.notifyImported(uri, null);
            }
        } finally {
            token.close();
        }

        if (finished) {
            // the two file slots are used in turn
            this.notifyImported(uri, !prefs.edit().putInt("KEY_NEXT", (next + 1) % 2).commit() ? null : newFile);
        }
    }

    public final void notifyImported(Uri uri, File file) {
        // Posting to env.handler puts the callback on the main thread, whichever thread ran the
        // import.
        Runnable r = new DeliverImportRunnable(this, uri, file);
        env.handler.post(r);
    }
}
