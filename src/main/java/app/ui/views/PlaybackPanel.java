/*
 * Builds an expanded playback layout: a scrollable content column at the top and a controls block
 * pinned to the bottom. The controls hold a slider, two time labels and a bar of four icon buttons
 * around a larger center button. The content area is placed above the controls by the controls'
 * id, so scrolling ends where the controls begin. Shadow strips overlay the scroll view's top and
 * bottom edges. Sizes go through dpToPx, which reads the context through getContext. The tree is
 * exposed through root, which PlayerScreen places in its expandable container.
 */
package app.ui.views;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.google.android.material.button.MaterialButton;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.slider.Slider;
import android.view.Gravity;

public final class PlaybackPanel implements Screen {
   /**
    * Must be assigned before the first dpToPx call, since that helper reads it back through
    * getContext.
    */
   public final Context context;
   public final RelativeLayout root;

   public PlaybackPanel(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      this.context = context;
      RelativeLayout panel = new RelativeLayout(context);
      Context themedContext = panel.getContext();
      Intrinsics.checkNotNullExpressionValue(themedContext, "context");
      TypedValue typedValue = new TypedValue();
      // Resolved through the panel's own context; the attribute's data is taken as the background
      // color.
      themedContext.getTheme().resolveAttribute(2130903229, typedValue, true);
      panel.setBackgroundColor(typedValue.data);
      FrameLayout contentFrame = new FrameLayout(context);
      ScrollView scrollView = new ScrollView(context);
      scrollView.setId(2131230880);
      LinearLayout scrollContent = new LinearLayout(context);
      scrollContent.setOrientation(LinearLayout.VERTICAL);
      // Only direct child of the ScrollView, so everything added to this column scrolls as one.
      scrollContent.setId(2131230913);
      // Mask 13 sets bits 1, 4 and 8, but applyPadding only honours bits 1 and 2; left becomes 0,
      // top keeps 8dp, and right and bottom are always 0.
      ViewExtensionsKt.applyPadding(scrollContent, 0, ViewExtensionsKt.dpToPx(this, 8), 13);
      // Width matches the ScrollView and height wraps, so the column can grow taller than the
      // viewport and scroll.
      scrollView.addView(scrollContent, new FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
      contentFrame.addView(scrollView, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
      View topShadow = new View(context);
      topShadow.setBackgroundResource(2131165396);
      int shadowHeight = ViewExtensionsKt.dpToPx(this, 8);
      FrameLayout.LayoutParams shadowParams = new FrameLayout.LayoutParams(MATCH_PARENT, shadowHeight);
      shadowParams.gravity = Gravity.TOP;
      // Added after the ScrollView, so the FrameLayout draws this 8dp strip over the top edge of
      // the scrolling content; the next strip does the same at the bottom edge.
      contentFrame.addView(topShadow, shadowParams);
      View bottomShadow = new View(context);
      bottomShadow.setBackgroundResource(2131165395);
      shadowHeight = ViewExtensionsKt.dpToPx(this, 8);
      shadowParams = new FrameLayout.LayoutParams(MATCH_PARENT, shadowHeight);
      shadowParams.gravity = Gravity.BOTTOM;
      contentFrame.addView(bottomShadow, shadowParams);
      RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
      // Uses the id that is set on the controls block further down; RelativeLayout resolves
      // sibling rules at layout time, so the id only has to be present by then. With
      // ALIGN_PARENT_TOP, both edges are fixed and the content spans from the top of the panel
      // down to the controls.
      contentParams.addRule(RelativeLayout.ABOVE, 2131230809);
      contentParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
      panel.addView(contentFrame, contentParams);
      LinearLayout controls = new LinearLayout(context);
      controls.setOrientation(LinearLayout.VERTICAL);
      // Must equal the id in the content area's ABOVE rule.
      controls.setId(2131230809);
      themedContext = controls.getContext();
      Intrinsics.checkNotNullExpressionValue(themedContext, "context");
      typedValue = new TypedValue();
      themedContext.getTheme().resolveAttribute(2130903233, typedValue, true);
      controls.setBackgroundColor(typedValue.data);
      Slider slider = new Slider(context);
      slider.setId(2131231046);
      // Turns off saving and restoring of the slider's state.
      slider.setSaveEnabled(false);
      // The slider runs from 0 to 1, so positions are handled as fractions of the whole.
      slider.setValueFrom(0.0F);
      slider.setValueTo(1.0F);
      LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
      // Mask 10 zeroes the top and bottom margins and keeps 16dp on the left and right; the time
      // row reuses the same margins so its labels line up under the slider.
      ViewExtensionsKt.applyMargins(rowParams, ViewExtensionsKt.dpToPx(this, 16), 0, ViewExtensionsKt.dpToPx(this, 16), 0, 10);
      controls.addView(slider, rowParams);
      LinearLayout timeRow = new LinearLayout(context);
      timeRow.setOrientation(LinearLayout.HORIZONTAL);
      AppCompatTextView startTimeLabel = new AppCompatTextView(context, null);
      startTimeLabel.setId(2131231111);
      startTimeLabel.setGravity(Gravity.LEFT);
      // Both labels start at a placeholder zero time.
      startTimeLabel.setText("0:00");
      startTimeLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0F);
      AppCompatTextView endTimeLabel = new AppCompatTextView(context, null);
      endTimeLabel.setId(2131230878);
      endTimeLabel.setGravity(Gravity.RIGHT);
      endTimeLabel.setText("0:00");
      endTimeLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0F);
      AppCompatTextView[] timeLabels = new AppCompatTextView[]{startTimeLabel, endTimeLabel};

      // Zero width with weight 1 splits the row into equal halves; left gravity on the first label
      // and right gravity on the second push the texts to the row's outer ends.
      for(int i = 0; i < 2; ++i) {
         AppCompatTextView timeLabel = timeLabels[i];
         LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(0, WRAP_CONTENT);
         labelParams.weight = 1.0F;
         timeRow.addView(timeLabel, labelParams);
      }

      rowParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
      ViewExtensionsKt.applyMargins(rowParams, ViewExtensionsKt.dpToPx(this, 16), 0, ViewExtensionsKt.dpToPx(this, 16), 0, 10);
      controls.addView(timeRow, rowParams);
      RelativeLayout controlBar = new RelativeLayout(this.context);
      controlBar.setId(2131230815);
      MaterialButton centerButton = new MaterialButton(this.context, null, 2130903375);
      centerButton.setId(2131230813);
      centerButton.setIconResource(2131165338);
      // The center button is a 72dp square in the middle of the 72dp-high bar.
      int centerWidth = ViewExtensionsKt.dpToPx(this, 72);
      int centerHeight = ViewExtensionsKt.dpToPx(this, 72);
      RelativeLayout.LayoutParams centerParams = new RelativeLayout.LayoutParams(centerWidth, centerHeight);
      centerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
      controlBar.addView(centerButton, centerParams);
      LinearLayout leftButtons = new LinearLayout(this.context);
      leftButtons.setOrientation(LinearLayout.HORIZONTAL);
      MaterialButton leftOuterButton = new MaterialButton(this.context, null, 2130903376);
      leftOuterButton.setId(2131230810);
      leftOuterButton.setIconResource(2131165386);
      MaterialButton leftInnerButton = new MaterialButton(this.context, null, 2130903376);
      leftInnerButton.setId(2131230814);
      leftInnerButton.setIconResource(2131165399);
      MaterialButton[] leftButtonArray = new MaterialButton[]{leftOuterButton, leftInnerButton};

      for(int i = 0; i < 2; ++i) {
         MaterialButton button = leftButtonArray[i];
         LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(0, MATCH_PARENT);
         buttonParams.weight = 1.0F;
         leftButtons.addView(button, buttonParams);
      }

      // With both ALIGN_PARENT_LEFT and LEFT_OF the center button, RelativeLayout fixes both
      // edges, so this group fills the space left of the center, and its two buttons split it
      // through weight 1; the right group mirrors this.
      RelativeLayout.LayoutParams sideParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT);
      sideParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
      // Anchors to the center button's id, so the two must stay equal.
      sideParams.addRule(RelativeLayout.LEFT_OF, 2131230813);
      controlBar.addView(leftButtons, sideParams);
      LinearLayout rightButtons = new LinearLayout(this.context);
      rightButtons.setOrientation(LinearLayout.HORIZONTAL);
      MaterialButton rightInnerButton = new MaterialButton(this.context, null, 2130903376);
      rightInnerButton.setId(2131230812);
      rightInnerButton.setIconResource(2131165398);
      MaterialButton rightOuterButton = new MaterialButton(this.context, null, 2130903376);
      rightOuterButton.setId(2131230811);
      rightOuterButton.setIconResource(2131165332);
      MaterialButton[] rightButtonArray = new MaterialButton[]{rightInnerButton, rightOuterButton};

      for(int i = 0; i < 2; ++i) {
         MaterialButton button = rightButtonArray[i];
         LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(0, MATCH_PARENT);
         buttonParams.weight = 1.0F;
         rightButtons.addView(button, buttonParams);
      }

      sideParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT);
      sideParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
      sideParams.addRule(RelativeLayout.RIGHT_OF, 2131230813);
      controlBar.addView(rightButtons, sideParams);
      int barHeight = ViewExtensionsKt.dpToPx(this, 72);
      // The bar's fixed 72dp height matches the center button, so that button fills it vertically.
      controls.addView(controlBar, new LinearLayout.LayoutParams(MATCH_PARENT, barHeight));
      RelativeLayout.LayoutParams controlsParams = new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
      // Pins the controls block to the bottom, so the content area above gets the rest of the
      // panel's height.
      controlsParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
      panel.addView(controls, controlsParams);
      this.root = panel;
   }

   @Override
   public final Context getContext() {
      return this.context;
   }
}
