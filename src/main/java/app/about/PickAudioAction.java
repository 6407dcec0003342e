/*
 * Row action with two roles. Kind 0 shows the licences screen for an activity. Any other kind
 * opens the system document picker for one audio or video file, through the MainScreen's file
 * picker.
 */
package app.about;

import android.app.Activity;
import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PickAudioAction extends Lambda implements Function0 {
    // 0: target is an Activity, otherwise: target is a MainScreen
    public final int kind;

    public final Object target;

    public PickAudioAction(int kind, Object target) {
        super(0);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch(kind) {
        case 0:
            LicenseUtils.showLicenses((Activity) target);
            return Unit.INSTANCE;

        default: {
            SafOpener opener = ((MainScreen) target).filePicker;
            // MainScreen.onBind sets filePicker, so this role works only after binding.
            Intrinsics.checkNotNull(opener);
            Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
            intent.addCategory("android.intent.category.OPENABLE");
            String[] mimeTypes = {"audio/*", "video/*"};
            intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", false);
            intent.setType("*/*");
            intent.putExtra("android.intent.extra.MIME_TYPES", mimeTypes);
            // The result returns to the host activity under request code 201.
            opener.host.activity.startActivityForResult(intent, 201);
            return Unit.INSTANCE;
        }
        }
    }
}
