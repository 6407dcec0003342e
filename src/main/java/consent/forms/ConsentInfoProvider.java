/*
 * One class fills three roles, chosen by constructor and recorded in kind. Kind 0 holds an
 * Application and a ConsentStore and builds consent requests. Kind 1 holds a remote and its
 * fetched name, which toString returns. Kind 2 holds a Context and a vertical layout with a button
 * and a slider from 0 to 1. buildConsentInfo collects the manifest app ID, debug features, stored
 * infos, locale, device, screen size and cutouts, package data and SDK version into one
 * ConsentRequest.
 */
package consent.forms;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.widget.LinearLayout;

import com.google.android.gms.internal.ads.Sj;
import com.google.android.material.button.MaterialButton;

import app.ui.views.Screen;
import app.ui.views.ViewExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

import client.NamedRemote;

import compat.CutoutCompat;

import consent.RequestParameters;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import support.AdLog;

import com.google.android.material.slider.Slider;
import android.view.Gravity;
import android.util.TypedValue;

public final class ConsentInfoProvider implements Screen {
    /**
     * Set only by a constructor to 0, 1 or 2; toString returns value as text only for kind 1.
     */
    public final int kind;
    /**
     * Holds a Context for kinds 0 and 2 and the fetched name String for kind 1, so getContext and
     * buildConsentInfo need a Context-holding instance.
     */
    public final Object value;

    /**
     * Holds the ConsentStore for kind 0, the remote for kind 1 and the built layout for kind 2.
     */
    public final Object provider;

    public ConsentInfoProvider(Application value, ConsentStore provider) {
        this.kind = 0;
        this.value = value;
        this.provider = provider;
    }
    /**
     * Throws FormException code 3 when the manifest declares no application ID; otherwise returns
     * a fully filled request.
     */
    public ConsentRequest buildConsentInfo(Activity activity, RequestParameters parameters) throws FormException {
        String appId;
        // The list starts empty, so isDebug is true only when DebugSettings.isForced() returns
        // true.
        List<DebugFeature> debugModes = new ArrayList();
        Context context = (Context) this.value;
        boolean isDebug = !DebugSettings.isForced() && !debugModes.contains(DeviceId.hashFor(context.getApplicationContext())) ? false : true;
        ConsentRequest consentInfo = new ConsentRequest();
        String e = null;

        // Defaults keep these fields non-null if the manifest check throws; both are overwritten
        // below.
        consentInfo.storedInfos = Collections.emptyMap();
        consentInfo.debugFeatures = Collections.emptyList();
        if (TextUtils.isEmpty("")) {
            String appId2 = null;
            Bundle bundle = null;
            try {
                // Flag 128 is PackageManager.GET_META_DATA, which metaData needs in order to be
                // filled; a missing package leaves bundle null.
                bundle = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData;
            } catch (PackageManager.NameNotFoundException e2) {
            }
            if (bundle != null) {
                appId2 = bundle.getString("com.google.android.gms.ads.APPLICATION_ID");
            }
            // A null or empty metadata value ends the build here with the FormException.
            if (TextUtils.isEmpty(appId2)) {
                throw new FormException("The UMP SDK requires a valid application ID in your AndroidManifest.xml through a com.google.android.gms.ads.APPLICATION_ID meta-data tag.\nExample AndroidManifest:\n    <meta-data\n        android:name=\"com.google.android.gms.ads.APPLICATION_ID\"\n        android:value=\"ca-app-pub-0000000000000000~0000000000\">", 3);
            }
            appId = appId2;
        } else {
            appId = null;
        }
        consentInfo.appId = appId;
        // Debug requests carry exactly one feature, PREVIEWING_DEBUG_MESSAGES.
        consentInfo.debugFeatures = !isDebug ? Collections.emptyList() : new ArrayList(Arrays.asList(DebugFeature.PREVIEWING_DEBUG_MESSAGES));
        consentInfo.storedInfos = ((ConsentStore) this.provider).readAll();
        consentInfo.restricted = false;
        int osVersion = Build.VERSION.SDK_INT;
        Locale locales = Locale.getDefault();

        // Sends the default locale as a BCP 47 tag, for example en-US.
        consentInfo.languageTag = locales.toLanguageTag();
        DeviceInfo deviceInfo = new DeviceInfo();

        deviceInfo.platform = 1;
        deviceInfo.osVersion = osVersion;
        deviceInfo.model = Build.MODEL;
        deviceInfo.platform = 2;
        consentInfo.device = deviceInfo;
        Configuration private_resolveConfiguration = context.getResources().getConfiguration();

        context.getResources().getConfiguration();
        Sj screenInfo = new Sj();

        screenInfo.i = Collections.emptyList();
        screenInfo.f = private_resolveConfiguration.screenWidthDp;
        screenInfo.g = private_resolveConfiguration.screenHeightDp;
        // Stores density unchanged as a double, so 2.0f becomes 2.0.
        screenInfo.h = (double) (context.getResources().getDisplayMetrics().density / 1.0f);
        List<Rectangle> safeAreas = new ArrayList();
        // Cutouts need API 28. Earlier versions, or a null activity, window, decor view, insets or
        // cutout, all give an empty list.
        if (Build.VERSION.SDK_INT >= 28) {
            WindowInsets rootWindowInsets = null;
            Window window = activity == null ? null : activity.getWindow();
            View decorView = window == null ? null : window.getDecorView();
            if (decorView != null) {
                rootWindowInsets = decorView.getRootWindowInsets();
            }
            DisplayCutout displayCutout = rootWindowInsets == null ? null : rootWindowInsets.getDisplayCutout();
            if (displayCutout != null) {
                CutoutCompat.check(displayCutout);
                // Each non-null bounding rect becomes one Rectangle with the same four pixel
                // edges.
                for (Rect rect : displayCutout.getBoundingRects()) {
                    if (rect != null) {
                        Rectangle safeArea = new Rectangle();

                        safeArea.left = rect.left;
                        safeArea.right = rect.right;
                        safeArea.top = rect.top;
                        safeArea.bottom = rect.bottom;
                        safeAreas.add(safeArea);
                    }
                }
            } else {
                safeAreas = Collections.emptyList();
            }
        } else {
            safeAreas = Collections.emptyList();
        }
        screenInfo.i = safeAreas;
        consentInfo.screen = screenInfo;

        // A package that cannot be found leaves versionCode unset.
        PackageInfo packageInfo=null;
        try{
            packageInfo=context.getPackageManager().getPackageInfo(context.getPackageName(),0);
        }
        catch (PackageManager.NameNotFoundException nameNotFoundException) {
        }

        AppInfo appInfo = new AppInfo();

        appInfo.packageName = context.getPackageName();
        CharSequence loadLabel = context.getPackageManager().getApplicationLabel(context.getApplicationInfo());
        // e is always null here, so a missing label gives a null label.
        appInfo.label = loadLabel != null ? loadLabel.toString() : e;
        if (packageInfo != null) {
            // From API 28 the long version code is used; otherwise the int field is widened first,
            // so 42 becomes "42".
            appInfo.versionCode = Long.toString(Build.VERSION.SDK_INT >= 28 ? packageInfo.getLongVersionCode() : (long) packageInfo.versionCode);
        }
        consentInfo.app = appInfo;
        SdkInfo adapterInfo = new SdkInfo();

        adapterInfo.version = "2.2.0";
        consentInfo.sdk = adapterInfo;
        return consentInfo;
    }
    @Override
    public Context getContext() {
        return (Context) this.value;
    }

    @Override
    public String toString() {
        switch (kind) {
            case 1:
                return (String) value;
            default:
                return super.toString();
        }
    }

    /**
     * Builds the kind-2 view tree once and keeps it in provider; the slider has state saving off,
     * so Android does not restore its value.
     */
    public ConsentInfoProvider(Context value) {
        this.kind = 2;
        Intrinsics.checkNotNullParameter(value, "context");
        this.value = value;
        LinearLayout layout = new LinearLayout(value);
        layout.setOrientation(LinearLayout.VERTICAL);
        MaterialButton button = new MaterialButton(value, null, 2130903377);
        button.setId(2131230827);
        button.setGravity(Gravity.CENTER);
        button.setText("100%");
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0F);
        button.setIconResource(2131165313);
        button.setIconGravity(2);
        // dpToPx gets this object, whose getContext returns value, so value must already be
        // assigned before this call.
        button.setIconSize(ViewExtensionsKt.dpToPx(this, 24));
        layout.addView(button, new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
        Slider slider = new Slider(value);
        slider.setId(2131231128);
        slider.setSaveEnabled(false);
        slider.setValueFrom(0.0F);
        slider.setValueTo(1.0F);
        layout.addView(slider, new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
        this.provider = layout;
    }

    /**
     * A RemoteException from fetchName leaves value null, so toString then returns null.
     */
    public ConsentInfoProvider(NamedRemote provider) {
        this.kind = 1;
        this.provider = provider;
        String name;
        try {
            // keeps the checked handler below valid for the compiler
            if (false) {
                throw (RemoteException) null;
            }
            name = provider.fetchName();
        } catch (RemoteException e) {
            AdLog.debug("", e);
            name = null;
        }
        this.value = name;
    }
}
