package app.tabs;

import android.app.Activity;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import ui.PermissionsHelper;

/**
 * Requests the "permissions to use tabs" from the system if the button is clicked.
 *
 * @param permissionsHelper Your API to ask for permissions
 * @param tabsHost The tab-based UI that is missing the needed permissions.
 */
public final class PermissionClickListener implements View.OnClickListener {
    public final PermissionsHelper permissionsHelper;
    public final TabsController tabsHost;

    /**
     * @param permissionsHelper Your API to ask for permissions
     * @param tabsHost The tab-based UI that is missing the needed permissions.
     */
    public PermissionClickListener(PermissionsHelper permissionsHelper, TabsController tabsHost) {
        this.permissionsHelper = permissionsHelper;
        this.tabsHost = tabsHost;
    }

    @Override
    public final void onClick(View v) {
        PermissionsHelper permissionsHelper = this.permissionsHelper;
        // Both fields are checked on every click, so a listener built with a null helper or
        // controller fails here rather than at construction.
        Intrinsics.checkNotNullParameter(permissionsHelper, "$permissionsHelper");
        TabsController tabsHost = this.tabsHost;
        Intrinsics.checkNotNullParameter(tabsHost, "this$0");
        // The request goes to the controller's current host activity, read at click time rather
        // than cached in this listener.
        Activity activity = tabsHost.libraryEnvironment.host.activity;
        // Only asks; hiding the buttons and attaching the tabs is left to a later
        // showTabsIfPermitted call.
        permissionsHelper.request(activity);
    }
}
