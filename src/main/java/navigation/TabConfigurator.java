/*
 * TabLayoutMediator calls onConfigureTab for each tab it creates, and each call copies the title
 * and icon resources at that position onto the tab.
 */
package navigation;

import app.tabs.TabDescriptor;
import app.tabs.TabsController;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Titles and icons each tab from its descriptor in TabsController.TABS.
 */
public final class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // Position must be a valid index into TABS, or this read throws.
        TabDescriptor descriptor = TabsController.TABS[position];
        tab.setText(descriptor.titleRes);
        tab.setIcon(descriptor.iconRes);
    }
}
