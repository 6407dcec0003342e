package audio.decoder;

import android.app.Activity;

import ads.nativead.AdManager;
import ads.AdShowAction;
import ads.AdUnit;
import ads.nativead.InterstitialHelper;

import app.about.ActivityEnvironment;

import util.StringUtils;

import db.DatabaseHelper;

import saved.SavedFileEntry;

import basics.Pair;
import basics.Unit;

import functions.Function1;

import runtime.Intrinsics;
import runtime.Lambda;

import codec.Decoder;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Action 0 stores the decoder thread and duration, and 1 shows an interstitial. Any other value
 * deletes a saved-file row. The payload must match the action, or the cast throws.
 */
public final class ActionFunction extends Lambda implements Function1 {
    public final int action;
    public final Object payload;

    public ActionFunction(int action, Object payload)
    {
        super(1);
        this.action = action;
        this.payload = payload;
    }

    @Override
    public final Object invoke(final Object o) {
        if(action == 0) {
            {
                Decoder decoder = (Decoder) o;
                Intrinsics.checkNotNullParameter(decoder, "it");
                Pair pair = new Pair(decoder.getDecoderThread(), decoder.getDuration());
                ((AtomicReference) payload).set(pair);
                return Unit.INSTANCE;
            }
        } else if(action==1) {
            {
                AdManager adManager = (AdManager) o;
                Intrinsics.checkNotNullParameter(adManager, "it");
                final Activity activity = ((ActivityEnvironment) payload).activity;
                Intrinsics.checkNotNullParameter(activity, "activity");
                AdUnit consentUnit;
                // The flag picks which ad unit is shown.
                if (!StringUtils.useSecondaryUnit) {
                    consentUnit = adManager.primaryUnit;
                } else
                    consentUnit = adManager.secondaryUnit;
                InterstitialHelper.showIfReady(activity, new AdShowAction(consentUnit, activity));
                return Unit.INSTANCE;
            }
        } else {
            DatabaseHelper databaseHelper = (DatabaseHelper) o;
            Intrinsics.checkNotNullParameter(databaseHelper, "it");
            String id = String.valueOf(((SavedFileEntry) payload).id);
            // Returns true only when at least one row with this id was deleted. The id is bound as
            // a parameter.
            return databaseHelper.getWritableDatabase().delete("SavedFiles", "id = ?", new String[]{id}) > 0;
        }
    }
}
