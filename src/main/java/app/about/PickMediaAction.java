/*
 * Opens the system content picker for one audio or video item. The picker is started from the
 * importer's activity, so the result is delivered to that activity with request code 202.
 */
package app.about;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PickMediaAction extends Lambda implements Function0 {
    public final MainScreen screen;

    public PickMediaAction(MainScreen mainScreen) {
        super(0);
        this.screen = mainScreen;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        SavingController savingController = this.screen.uriImporter;
        // Throws if the screen has no importer yet, so this must only run after uriImporter is
        // set.
        Intrinsics.checkNotNull(savingController);
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        String[] strArr = {"audio/*", "video/*"};
        intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", false);
        // The broad type together with EXTRA_MIME_TYPES lets one picker accept both audio and
        // video, which a single setType value could not name.
        intent.setType("*/*");
        intent.putExtra("android.intent.extra.MIME_TYPES", strArr);
        savingController.env.activity.startActivityForResult(intent, 202);
        return Unit.INSTANCE;
    }
}
