/*
 * Stacks a MiniPlayerBar of fixed 64dp height above a container holding a PlaybackPanel, inside
 * one vertical layout exposed through root. The container starts gone, so only the bar shows until
 * it is made visible; then its weight gives it all remaining height. Both child screens are built
 * right away with the same context.
 */
package app.ui.views;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.view.View;

public final class PlayerScreen implements Screen {
   public final Context context;
   public final LinearLayout root;

   public PlayerScreen(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      this.context = context;
      MiniPlayerBar miniPlayerBar = new MiniPlayerBar(context);
      PlaybackPanel playbackPanel = new PlaybackPanel(context);
      LinearLayout layout = new LinearLayout(context);
      layout.setOrientation(LinearLayout.VERTICAL);
      layout.setId(2131230889);
      Context layoutContext = layout.getContext();
      Intrinsics.checkNotNullExpressionValue(layoutContext, "context");
      TypedValue typedValue = new TypedValue();
      layoutContext.getTheme().resolveAttribute(2130903229, typedValue, true);
      layout.setBackgroundColor(typedValue.data);
      // Being clickable, the layout consumes touches on its own area instead of passing them to
      // views behind it.
      layout.setClickable(true);
      RelativeLayout barRoot = miniPlayerBar.root;
      int barHeight = ViewExtensionsKt.dpToPx(this, 64);
      layout.addView(barRoot, new LinearLayout.LayoutParams(MATCH_PARENT, barHeight));
      FrameLayout panelContainer = new FrameLayout(context);
      panelContainer.setId(2131230888);
      panelContainer.setSaveEnabled(false);
      // Starts hidden; while it is gone, its weight has no effect and the bar alone takes the
      // space.
      panelContainer.setVisibility(View.GONE);
      panelContainer.addView(playbackPanel.root, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
      // Zero height with weight 1 gives the container all the height left after the 64dp bar.
      LinearLayout.LayoutParams panelParams = new LinearLayout.LayoutParams(MATCH_PARENT, 0);
      panelParams.weight = 1.0F;
      layout.addView(panelContainer, panelParams);
      this.root = layout;
   }

   @Override
   public final Context getContext() {
      return this.context;
   }
}
