/*
 * Builds a search screen with a toolbar on top and a content area below. The toolbar has a fixed
 * height and holds a search menu item. The content area has a tab strip above a pager, plus a
 * full-size button and a clickable overlay, both hidden, layered over them. Views are placed by
 * RelativeLayout rules that refer to sibling ids, and later-added children draw over earlier ones.
 * The add order therefore decides what covers what. The finished tree is exposed through root.
 */
package app.ui.views;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import compat.MenuItemHelper;

public final class SearchTabScreen implements Screen {
   public final Context context;
   public final RelativeLayout root;

   public SearchTabScreen(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      this.context = context;
      RelativeLayout content = new RelativeLayout(context);
      View resultsView = new ViewPager2(content.getContext());
      resultsView.setId(2131231001);
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
      // Uses the tab strip's id, which is set on it just below; RelativeLayout resolves sibling
      // rules at layout time, so adding the pager first still works. With ALIGN_PARENT_BOTTOM, the
      // pager spans from the tabs to the bottom.
      params.addRule(RelativeLayout.BELOW, 2131231077);
      params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
      content.addView(resultsView, params);
      TabLayout tabLayout = new TabLayout(content.getContext());
      tabLayout.setId(2131231077);
      Context themedContext = content.getContext();
      Intrinsics.checkNotNullExpressionValue(themedContext, "context");
      TypedValue typedValue = new TypedValue();
      themedContext.getTheme().resolveAttribute(2130903233, typedValue, true);
      tabLayout.setBackgroundColor(typedValue.data);
      tabLayout.setTabMode(2);
      params = new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
      params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
      content.addView(tabLayout, params);
      MaterialButton emptyButton = new MaterialButton(context, null, 2130903377);
      emptyButton.setId(2131230825);
      emptyButton.setText(2131689661);
      emptyButton.setVisibility(View.GONE);
      // Added after the tabs and pager and sized to the whole content area, so it covers them once
      // made visible.
      content.addView(emptyButton, new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
      View overlay = new FrameLayout(context);
      overlay.setId(2131231000);
      themedContext = overlay.getContext();
      Intrinsics.checkNotNullExpressionValue(themedContext, "context");
      typedValue = new TypedValue();
      themedContext.getTheme().resolveAttribute(2130903229, typedValue, true);
      overlay.setBackgroundColor(typedValue.data);
      // Clickable, so while shown it consumes touches instead of letting them reach the tabs or
      // pager beneath.
      overlay.setClickable(true);
      overlay.setVisibility(View.GONE);
      content.addView(overlay, new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
      RelativeLayout screen = new RelativeLayout(context);
      FrameLayout contentFrame = new FrameLayout(context);
      contentFrame.setId(2131230922);
      contentFrame.addView(content, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
      RelativeLayout.LayoutParams frameParams = new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
      // Places the content below the toolbar through the toolbar's id, which must stay equal to
      // the id set on the toolbar further down.
      frameParams.addRule(RelativeLayout.BELOW, 2131230938);
      frameParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
      screen.addView(contentFrame, frameParams);
      Toolbar toolbar = new Toolbar(screen.getContext(), null);
      toolbar.setId(2131230938);
      Context screenContext = screen.getContext();
      Intrinsics.checkNotNullExpressionValue(screenContext, "context");
      TypedValue toolbarBackground = new TypedValue();
      screenContext.getTheme().resolveAttribute(2130903233, toolbarBackground, true);
      toolbar.setBackgroundColor(toolbarBackground.data);
      toolbar.setMinimumHeight(ViewExtensionsKt.dpToPx(this, 56));
      MenuItem searchItem = toolbar.getMenu().add(0, 2131231035, 0, "Search");
      // The helper is called only on API level 26 and above.
      if (Build.VERSION.SDK_INT >= 26) {
         MenuItemHelper.enableTooltip(searchItem);
      }

      searchItem.setIcon(2131165342);
      // A SearchView serves as the menu item's action view.
      searchItem.setActionView(new SearchView(context));
      searchItem.setShowAsAction(10);
      // The toolbar gets a 56dp minimum height and is also laid out at exactly 56dp.
      int toolbarHeight = ViewExtensionsKt.dpToPx(this, 56);
      RelativeLayout.LayoutParams toolbarParams = new RelativeLayout.LayoutParams(MATCH_PARENT, toolbarHeight);
      toolbarParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
      screen.addView(toolbar, toolbarParams);
      this.root = screen;
   }

   @Override
   public final Context getContext() {
      return this.context;
   }
}
