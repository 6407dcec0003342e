/*
 * Runs one of three actions on its argument, chosen by the action code given at construction, with
 * payload supplying the data. Code 0 reads the PCM format and duration of a Decoder into an
 * AtomicReference. Code 1 shows an interstitial for the payload's activity. Any other code deletes
 * one saved-file row. BufferedDecoder queues code 0 as its first task on the worker, so the worker
 * passes the Decoder in as the argument.
 */
package audio.decoder;

import android.app.Activity;

import ads.nativead.AdManager;
import ads.nativead.AdUnit;
import ads.nativead.InterstitialHelper;
import ads.nativead.ShowAdTask;

import app.about.ActivityEnvironment;

import util.StringUtils;

import persistence.SavedFilesDatabase;

import requests.SavedFileRecord;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import codec.Decoder;

import java.util.concurrent.atomic.AtomicReference;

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
                // BufferedDecoder's constructor reads this pair as soon as execute returns, and it
                // fails with a null check if the pair was never set.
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
                // The static flag picks the unit: when it is false the primary unit is used,
                // otherwise the secondary one.
                if (!StringUtils.useSecondaryUnit) {
                    consentUnit = adManager.primaryUnit;
                } else
                    consentUnit = adManager.secondaryUnit;
                InterstitialHelper.showIfReady(activity, new ShowAdTask(consentUnit, activity));
                return Unit.INSTANCE;
            }
        } else {
            SavedFilesDatabase databaseHelper = (SavedFilesDatabase) o;
            Intrinsics.checkNotNullParameter(databaseHelper, "it");
            String id = String.valueOf(((SavedFileRecord) payload).id);
            // The id is passed as a bind argument rather than spliced into the SQL. The result is
            // Boolean true only when at least one row was removed, so a missing id yields false.
            return databaseHelper.getWritableDatabase().delete("SavedFiles", "id = ?", new String[]{id}) > 0;
        }
    }
}
