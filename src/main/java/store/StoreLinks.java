package store;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens apps and their Google Play pages: the Play Store app when present, else the web page.
 */
public final class StoreLinks {

    private StoreLinks() {
    }

    /**
     * Launches the installed app pkg, or opens its store page so it can be installed.
     */
    public static void openOrInstall(Activity activity, String pkg) {
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(pkg);
        // With no launchable activity (not installed, or no launcher entry), the store page opens
        // instead.
        if (launch == null) {
            openStorePage(activity, pkg);
            return;
        }
        activity.startActivity(launch);
    }

    /**
     * Opens the store page of pkg through market://, falling back to https when no store app
     * handles it.
     */
    public static void openStorePage(Activity activity, String pkg) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
        }
    }
}
