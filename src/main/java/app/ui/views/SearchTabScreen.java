package app.ui.views;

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
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
      params.addRule(3, 2131231077);
      params.addRule(12);
      content.addView(resultsView, params);
      TabLayout tabLayout = new TabLayout(content.getContext());
      tabLayout.setId(2131231077);
      Context themedContext = content.getContext();
      Intrinsics.checkNotNullExpressionValue(themedContext, "context");
      TypedValue typedValue = new TypedValue();
      themedContext.getTheme().resolveAttribute(2130903233, typedValue, true);
      tabLayout.setBackgroundColor(typedValue.data);
      tabLayout.setTabMode(2);
      params = new RelativeLayout.LayoutParams(-1, -2);
      params.addRule(10);
      content.addView(tabLayout, params);
      MaterialButton emptyButton = new MaterialButton(context, null, 2130903377);
      emptyButton.setId(2131230825);
      emptyButton.setText(2131689661);
      emptyButton.setVisibility(8);
      content.addView(emptyButton, new RelativeLayout.LayoutParams(-1, -1));
      View overlay = new FrameLayout(context);
      overlay.setId(2131231000);
      themedContext = overlay.getContext();
      Intrinsics.checkNotNullExpressionValue(themedContext, "context");
      typedValue = new TypedValue();
      themedContext.getTheme().resolveAttribute(2130903229, typedValue, true);
      overlay.setBackgroundColor(typedValue.data);
      overlay.setClickable(true);
      overlay.setVisibility(8);
      content.addView(overlay, new RelativeLayout.LayoutParams(-1, -1));
      RelativeLayout screen = new RelativeLayout(context);
      FrameLayout contentFrame = new FrameLayout(context);
      contentFrame.setId(2131230922);
      contentFrame.addView(content, new FrameLayout.LayoutParams(-1, -1));
      RelativeLayout.LayoutParams frameParams = new RelativeLayout.LayoutParams(-1, -2);
      frameParams.addRule(3, 2131230938);
      frameParams.addRule(12);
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
      if (Build.VERSION.SDK_INT >= 26) {
         MenuItemHelper.enableTooltip(searchItem);
      }

      searchItem.setIcon(2131165342);
      searchItem.setActionView(new SearchView(context));
      searchItem.setShowAsAction(10);
      int toolbarHeight = ViewExtensionsKt.dpToPx(this, 56);
      RelativeLayout.LayoutParams toolbarParams = new RelativeLayout.LayoutParams(-1, toolbarHeight);
      toolbarParams.addRule(10);
      screen.addView(toolbar, toolbarParams);
      this.root = screen;
   }

   @Override
   public final Context getContext() {
      return this.context;
   }
}
