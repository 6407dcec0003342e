package app.about;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import core.Done;
import functions.Action0;
import lang.Checks;
import lang.FunctionBase;

public final class OpenDeveloperPage extends FunctionBase implements Action0 {

    public final Activity activity;

    public OpenDeveloperPage(Activity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Activity activity = this.activity;
        Checks.checkParameter(activity, "activity");
        // Opens the store's developer page with ACTION_VIEW; startActivity throws
        // ActivityNotFoundException when nothing handles it.
        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDev")));
        return Done.INSTANCE;
    }
}
