/*
 * Builds and shows an options dialog listing MenuOption entries for the developer page, feature
 * suggestions and bug reports, plus an upgrade entry when billing reports one is available. The
 * titles are copied in list order into a string array for the dialog. OptionClickListener receives
 * the same list, so each row position lines up with one option.
 */
package app.about;

import com.galratec.musicplayer.R;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OptionsDialogAction extends Lambda implements Function0 {
    public final ActivityEnvironment env;

    public OptionsDialogAction(ActivityEnvironment activityEnvironment) {
        super(0);
        this.env = activityEnvironment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ActivityEnvironment activityEnvironment = this.env;
        Intrinsics.checkNotNullParameter(activityEnvironment, "env");
        Activity activity = activityEnvironment.activity;
        Intrinsics.checkNotNullParameter(activity, "context");
        // This label is looked up by raw resource id, while the other options pass their string
        // resource straight to MenuOption.
        String string = activity.getString(2131689541);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026oper_apps_on_google_play)");
        OpenDeveloperPage developerAppsAction = new OpenDeveloperPage(activity);
        MenuOption menuOption = new MenuOption(activity, string, developerAppsAction);
        SuggestFeatureAction suggestFeatureAction = new SuggestFeatureAction(activityEnvironment, activity);
        MenuOption menuOption2 = new MenuOption(activity, R.string.suggest_a_feature, suggestFeatureAction);
        FeedbackAction feedbackAction = new FeedbackAction(0, activity);
        MenuOption[] menuOptions = {menuOption, menuOption2, new MenuOption(activity, R.string.report_a_bug, feedbackAction)};
        ArrayList arrayList = CollectionsKt.arrayListOf(menuOptions);
        // The flag is checked each time the dialog opens, so the upgrade item can appear or vanish
        // between dialogs; when present, it is always last.
        if (activityEnvironment.billing.upgradeAvailable.get()) {
            UpgradeAction upgradeAction = new UpgradeAction(activityEnvironment);
            arrayList.add(new MenuOption(activity, R.string.upgrade_to_pro, upgradeAction));
        }
        // The array is sized to the option count. It must keep arrayList's order, because
        // OptionClickListener receives arrayList itself.
        ArrayList titles = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        for (MenuOption option : (ArrayList<MenuOption>) arrayList) {
            titles.add(option.title);
        }
        String[] strArr = (String[]) titles.toArray(new String[0]);
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(activity);
        alertBuilder.setTitle(R.string.more);
        OptionClickListener optionClickListener = new OptionClickListener(arrayList);
        alertBuilder.setItems(strArr, optionClickListener);
        alertBuilder.setNegativeButton(R.string.cancel, new DismissClickListener());
        alertBuilder.show();
        return Unit.INSTANCE;
    }
}
