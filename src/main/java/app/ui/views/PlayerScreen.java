package app.ui.views;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public final class PlayerScreen implements Screen {
   public final Context context;
   public final LinearLayout root;

   public PlayerScreen(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      this.context = context;
      MiniPlayerBar miniPlayerBar = new MiniPlayerBar(context);
      PlaybackPanel playbackPanel = new PlaybackPanel(context);
      LinearLayout layout = new LinearLayout(context);
      layout.setOrientation(1);
      layout.setId(2131230889);
      Context layoutContext = layout.getContext();
      Intrinsics.checkNotNullExpressionValue(layoutContext, "context");
      TypedValue typedValue = new TypedValue();
      layoutContext.getTheme().resolveAttribute(2130903229, typedValue, true);
      layout.setBackgroundColor(typedValue.data);
      layout.setClickable(true);
      RelativeLayout barRoot = miniPlayerBar.root;
      int barHeight = ViewExtensionsKt.dpToPx(this, 64);
      layout.addView(barRoot, new LinearLayout.LayoutParams(-1, barHeight));
      FrameLayout panelContainer = new FrameLayout(context);
      panelContainer.setId(2131230888);
      panelContainer.setSaveEnabled(false);
      panelContainer.setVisibility(8);
      panelContainer.addView(playbackPanel.root, new FrameLayout.LayoutParams(-1, -1));
      LinearLayout.LayoutParams panelParams = new LinearLayout.LayoutParams(-1, 0);
      panelParams.weight = 1.0F;
      layout.addView(panelContainer, panelParams);
      this.root = layout;
   }

   @Override
   public final Context getContext() {
      return this.context;
   }
}
