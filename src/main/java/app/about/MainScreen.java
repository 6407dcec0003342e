/*
 * Builds the about page when it is bound. It reads the shared ActivityEnvironment from the page
 * arguments, creates the router, the file picker and the importer, fills a SettingsList with rows
 * in display order, and attaches the native ad and the drawer listener. Each row pairs a label and
 * icons with a no-argument action that runs on tap. The importer registers its result listener in
 * its constructor, so it must exist before a pick result arrives.
 */
package app.about;

import com.galratec.musicplayer.R;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import ads.nativead.NativeAdController;
import app.consent.AdConsentHelper;
import kotlin.jvm.internal.Intrinsics;
import nav.PageArgs;
import privacy.ConsentFormController;
import privacy.FormHolder;
import nav.Router;
import tasks.PendingTask;
import ui.Presenter;
import android.app.Dialog;

/**
 * Page listing the about and settings rows. The native ad, the consent form dialog and the drawer
 * listener it creates are released in onDestroy.
 */
public final class MainScreen extends Presenter {

    public Router navigator;

    public SavingController uriImporter;

    public SafOpener filePicker;

    public ConsentFormController consentForm;

    public NativeAdController nativeAd;

    public ActivityEnvironment uiEnv;

    public PendingTask pendingTask;

    public DrawerListener drawerListener;

    @Override
    public final void onDestroy() {
        // The drawer listener is removed, the ad destroyed and the consent dialog dismissed. Each is
        // still null if onViewCreated never ran.
        if (drawerListener != null) {
            // uiEnv is non-null here, because onBind sets it before it creates the listener.
            uiEnv.drawer.drawer.removeDrawerListener(drawerListener);
        }
        NativeAdController ad = nativeAd;
        if (ad != null) {
            ad.destroy();
        }
        ConsentFormController h1 = consentForm;
        if (h1 != null) {
            FormHolder holder = h1.holder;
            // The dismiss is guarded, so a failure is only printed. The holder's reference is
            // cleared afterwards in every case.
            try {
                Dialog dialog = holder.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            holder.dialog = null;
        }
    }

    @Override
    public final void onBind(View view, Object args) {
        View rootView;
        View contentView;
        // args must be a PageArgs; any other type fails this cast.
        PageArgs b_ = (PageArgs) args;

        Intrinsics.checkNotNullParameter(view, "v");
        Intrinsics.checkNotNullParameter(b_, "arg");
        uiEnv = b_.env;
        ActivityEnvironment a1 = b_.env;
        Activity a2 = a1.activity;
        final SettingsList f_ = new SettingsList(view, a1);
        navigator = new Router();

        // Picked Uris are handled by n_, and files copied by the importer are handled by p_ below.
        UriResultHandler n_ = new UriResultHandler(a1, a2);
        filePicker = new SafOpener(a1, n_);

        FileResultHandler p_ = new FileResultHandler(a1, a2);
        uriImporter = new SavingController(a1, p_);

        SettingsList.RowViewHolder a_ = f_.addRow(
            R.string.about_show_consent,
            R.drawable.ic_about_consent24,
            null,
            new PreferencesProvider(0, this)
        );
        // Wraps the consent row's views so the consent form controller can update that row.
        ItemViewBinder s_ = new ItemViewBinder(a_);

        Activity a3 = a1.activity;
        Intrinsics.checkNotNullParameter(a3, "activity");
        AdConsentHelper h1 = a1.adConsentHelper;
        Intrinsics.checkNotNullParameter(h1, "adConsentHelper");
        // The form controller gets the same shared consent helper as the rest of the activity.
        consentForm = new ConsentFormController(a3, s_, h1);

        // PickAudioAction of kind 0 shows the licences screen for the activity.
        f_.addRow(
            R.string.about_service_opensource_licenses,
            R.drawable.ic_about_licenses24,
            null,
            new PickAudioAction(0, a2)
        );

        f_.addRow(
            R.string.about_service_ads_choice,
            R.drawable.ic_about_ad_choice24,
            null,
            new ShowConsentAction(a1)
        );

        f_.addRow(
            R.string.interconnect_audio_section_title,
            R.drawable.ic_section_audio_interconnction24,
            null,
            new PageAction(0, this)
        );

        f_.addDivider();

        // The title is inflated with attachToRoot false and then added by hand, so it lands after
        // the rows already in the container.
        contentView = f_.inflater.inflate(R.layout.item_grid_title, f_.container, false);
        Intrinsics.checkNotNull(contentView);
        ((TextView) contentView.findViewById(R.id.title)).setText(R.string.about_service_title);
        f_.container.addView(contentView);

        f_.addRow(
            R.string.about_service_share_app,
            R.drawable.ic_about_share_app24,
            R.drawable.ic_external_action24,
            new ShareAppAction(0, a2)
        );

        f_.addRow(
            R.string.about_service_rate_app,
            R.drawable.ic_about_rate_app24,
            R.drawable.ic_external_action24,
            new RateAppAction(0, a2)
        );

        f_.addRow(
            R.string.about_service_not_now,
            R.drawable.ic_less_action24,
            R.drawable.ic_external_action24,
            new OpenClassicAppAction(a2)
        );

        f_.addDivider();

        f_.addRow(R.string.about_developer_page, R.drawable.ic_about_developer24, null, new OpenDeveloperPage(a2));

        f_.addRow(
            R.string.about_developer_share_app,
            R.drawable.ic_about_share_app_rate24,
            null,
            new ShareAppAction(1, a1)
        );

        f_.addRow(
            R.string.about_developer_rate_app,
            R.drawable.ic_about_rate_app2_4,
            null,
            new RateAppAction(1, a1)
        );

        f_.addRow(R.string.more, R.drawable.ic_mini_bar_more, null, new OptionsDialogAction(a1));

        f_.addDivider();

        // The side-bar frame must exist in the page view; the ad controller renders into it with
        // the consent helper.
        rootView = view.findViewById(R.id.nativeAdViewSideBar);

        Intrinsics.checkNotNullExpressionValue(rootView, "v.findViewById(R.id.nativeAdViewSideBar)");
        FrameLayout layout = (FrameLayout) rootView;
        nativeAd = new NativeAdController(h1, layout);

        // The listener is kept in a field so onDestroy can remove this exact instance from the
        // drawer.
        drawerListener = new DrawerListener(this);
        a1.drawer.drawer.addDrawerListener(drawerListener);
    }

    public MainScreen(Presenter p_) {
        super(p_);
    }

    public MainScreen() {
        super(null);
        throw null;
    }
}
