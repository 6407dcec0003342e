package app.ui.views;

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

public final class PlaybackPanel implements Screen {
   public final Context context;
   public final RelativeLayout root;

   public PlaybackPanel(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      this.context = context;
      RelativeLayout panel = new RelativeLayout(context);
      Context themedContext = panel.getContext();
      Intrinsics.checkNotNullExpressionValue(themedContext, "context");
      TypedValue typedValue = new TypedValue();
      themedContext.getTheme().resolveAttribute(2130903229, typedValue, true);
      panel.setBackgroundColor(typedValue.data);
      FrameLayout contentFrame = new FrameLayout(context);
      ScrollView scrollView = new ScrollView(context);
      scrollView.setId(2131230880);
      LinearLayout scrollContent = new LinearLayout(context);
      scrollContent.setOrientation(1);
      scrollContent.setId(2131230913);
      ViewExtensionsKt.applyPadding(scrollContent, 0, ViewExtensionsKt.dpToPx(this, 8), 13);
      scrollView.addView(scrollContent, new FrameLayout.LayoutParams(-1, -2));
      contentFrame.addView(scrollView, new FrameLayout.LayoutParams(-1, -1));
      View topShadow = new View(context);
      topShadow.setBackgroundResource(2131165396);
      int shadowHeight = ViewExtensionsKt.dpToPx(this, 8);
      FrameLayout.LayoutParams shadowParams = new FrameLayout.LayoutParams(-1, shadowHeight);
      shadowParams.gravity = 48;
      contentFrame.addView(topShadow, shadowParams);
      View bottomShadow = new View(context);
      bottomShadow.setBackgroundResource(2131165395);
      shadowHeight = ViewExtensionsKt.dpToPx(this, 8);
      shadowParams = new FrameLayout.LayoutParams(-1, shadowHeight);
      shadowParams.gravity = 80;
      contentFrame.addView(bottomShadow, shadowParams);
      RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(-1, -2);
      contentParams.addRule(2, 2131230809);
      contentParams.addRule(10);
      panel.addView(contentFrame, contentParams);
      LinearLayout controls = new LinearLayout(context);
      controls.setOrientation(1);
      controls.setId(2131230809);
      themedContext = controls.getContext();
      Intrinsics.checkNotNullExpressionValue(themedContext, "context");
      typedValue = new TypedValue();
      themedContext.getTheme().resolveAttribute(2130903233, typedValue, true);
      controls.setBackgroundColor(typedValue.data);
      Slider slider = new Slider(context);
      slider.setId(2131231046);
      slider.setSaveEnabled(false);
      slider.setValueFrom(0.0F);
      slider.setValueTo(1.0F);
      LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(-1, -2);
      ViewExtensionsKt.applyMargins(rowParams, ViewExtensionsKt.dpToPx(this, 16), 0, ViewExtensionsKt.dpToPx(this, 16), 0, 10);
      controls.addView(slider, rowParams);
      LinearLayout timeRow = new LinearLayout(context);
      timeRow.setOrientation(0);
      AppCompatTextView startTimeLabel = new AppCompatTextView(context, null);
      startTimeLabel.setId(2131231111);
      startTimeLabel.setGravity(3);
      startTimeLabel.setText("0:00");
      startTimeLabel.setTextSize(2, 13.0F);
      AppCompatTextView endTimeLabel = new AppCompatTextView(context, null);
      endTimeLabel.setId(2131230878);
      endTimeLabel.setGravity(5);
      endTimeLabel.setText("0:00");
      endTimeLabel.setTextSize(2, 13.0F);
      AppCompatTextView[] timeLabels = new AppCompatTextView[]{startTimeLabel, endTimeLabel};

      for(int i = 0; i < 2; ++i) {
         AppCompatTextView timeLabel = timeLabels[i];
         LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(0, -2);
         labelParams.weight = 1.0F;
         timeRow.addView(timeLabel, labelParams);
      }

      rowParams = new LinearLayout.LayoutParams(-1, -2);
      ViewExtensionsKt.applyMargins(rowParams, ViewExtensionsKt.dpToPx(this, 16), 0, ViewExtensionsKt.dpToPx(this, 16), 0, 10);
      controls.addView(timeRow, rowParams);
      RelativeLayout controlBar = new RelativeLayout(this.context);
      controlBar.setId(2131230815);
      MaterialButton centerButton = new MaterialButton(this.context, null, 2130903375);
      centerButton.setId(2131230813);
      centerButton.setIconResource(2131165338);
      int centerWidth = ViewExtensionsKt.dpToPx(this, 72);
      int centerHeight = ViewExtensionsKt.dpToPx(this, 72);
      RelativeLayout.LayoutParams centerParams = new RelativeLayout.LayoutParams(centerWidth, centerHeight);
      centerParams.addRule(13);
      controlBar.addView(centerButton, centerParams);
      LinearLayout leftButtons = new LinearLayout(this.context);
      leftButtons.setOrientation(0);
      MaterialButton leftOuterButton = new MaterialButton(this.context, null, 2130903376);
      leftOuterButton.setId(2131230810);
      leftOuterButton.setIconResource(2131165386);
      MaterialButton leftInnerButton = new MaterialButton(this.context, null, 2130903376);
      leftInnerButton.setId(2131230814);
      leftInnerButton.setIconResource(2131165399);
      MaterialButton[] leftButtonArray = new MaterialButton[]{leftOuterButton, leftInnerButton};

      for(int i = 0; i < 2; ++i) {
         MaterialButton button = leftButtonArray[i];
         LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(0, -1);
         buttonParams.weight = 1.0F;
         leftButtons.addView(button, buttonParams);
      }

      RelativeLayout.LayoutParams sideParams = new RelativeLayout.LayoutParams(-2, -1);
      sideParams.addRule(9);
      sideParams.addRule(0, 2131230813);
      controlBar.addView(leftButtons, sideParams);
      LinearLayout rightButtons = new LinearLayout(this.context);
      rightButtons.setOrientation(0);
      MaterialButton rightInnerButton = new MaterialButton(this.context, null, 2130903376);
      rightInnerButton.setId(2131230812);
      rightInnerButton.setIconResource(2131165398);
      MaterialButton rightOuterButton = new MaterialButton(this.context, null, 2130903376);
      rightOuterButton.setId(2131230811);
      rightOuterButton.setIconResource(2131165332);
      MaterialButton[] rightButtonArray = new MaterialButton[]{rightInnerButton, rightOuterButton};

      for(int i = 0; i < 2; ++i) {
         MaterialButton button = rightButtonArray[i];
         LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(0, -1);
         buttonParams.weight = 1.0F;
         rightButtons.addView(button, buttonParams);
      }

      sideParams = new RelativeLayout.LayoutParams(-2, -1);
      sideParams.addRule(11);
      sideParams.addRule(1, 2131230813);
      controlBar.addView(rightButtons, sideParams);
      int barHeight = ViewExtensionsKt.dpToPx(this, 72);
      controls.addView(controlBar, new LinearLayout.LayoutParams(-1, barHeight));
      RelativeLayout.LayoutParams controlsParams = new RelativeLayout.LayoutParams(-1, -2);
      controlsParams.addRule(12);
      panel.addView(controls, controlsParams);
      this.root = panel;
   }

   @Override
   public final Context getContext() {
      return this.context;
   }
}
