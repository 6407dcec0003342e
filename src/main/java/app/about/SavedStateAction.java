/*
 * One-argument callback with three behaviors chosen by mode, each casting the held argument and
 * the call's parameter to different types. Mode 0 sends an OpenUriCommand for the held Uri to a
 * PlayerClient. Mode 1 shows an interstitial from an AdManager's primary or secondary unit. Any
 * other mode marks the task's record in the SavedFiles table. A mismatched mode and argument fails
 * with ClassCastException.
 */
package app.about;

import android.app.Activity;
import android.content.ContentValues;
import android.net.Uri;

import requests.SaveTask;

import ads.nativead.AdManager;
import ads.nativead.AdUnit;
import ads.nativead.InterstitialHelper;
import ads.nativead.ShowAdTask;
import persistence.SavedFilesDatabase;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import player.OpenUriCommand;
import player.PlayerClient;
import util.StringUtils;

public final class SavedStateAction extends Lambda implements Function1 {
    public final int mode;
    public final Object argument;

    public SavedStateAction(int i, Object obj) {
        super(1);
        this.mode = i;
        this.argument = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                PlayerClient playerClient = (PlayerClient) obj;
                Intrinsics.checkNotNullParameter(playerClient, "it");
                OpenUriCommand openUriCommand = new OpenUriCommand((Uri) this.argument);
                playerClient.commands.send(true, openUriCommand);
                return Unit.INSTANCE;
            case 1:
                AdManager adManager = (AdManager) obj;
                Intrinsics.checkNotNullParameter(adManager, "it");
                Activity activity = ((ActivityEnvironment) this.argument).activity;
                Intrinsics.checkNotNullParameter(activity, "activity");
                // The static flag is read on every call, so changing it switches units from the
                // next ad on.
                boolean useSecondary = StringUtils.useSecondaryUnit;
                AdUnit adUnit = adManager.secondaryUnit;
                if (!useSecondary) {
                    adUnit = adManager.primaryUnit;
                }
                // Throws NullPointerException if the chosen unit is null, before anything is
                // scheduled.
                adUnit.getClass();
                InterstitialHelper.showIfReady(activity, new ShowAdTask(adUnit, activity));
                return Unit.INSTANCE;
            default:
                SavedFilesDatabase dbHelper = (SavedFilesDatabase) obj;
                Intrinsics.checkNotNullParameter(dbHelper, "it");
                long fileId = ((SaveTask) this.argument).record.id;
                ContentValues contentValues = new ContentValues();
                // Sets state to 1 for the row whose id matches the task's record; the id is passed
                // as a bound argument, not spliced into the SQL.
                contentValues.put("state", (Integer) 1);
                // Returns Boolean true only if at least one row changed, so a record that no
                // longer exists gives false rather than an error.
                return dbHelper.getWritableDatabase().update("SavedFiles", contentValues, "id = ?", new String[]{String.valueOf(fileId)}) > 0;
        }
    }
}
