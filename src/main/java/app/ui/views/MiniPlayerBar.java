package app.ui.views;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.button.MaterialButton;

import androidx.appcompat.widget.AppCompatTextView;

public final class MiniPlayerBar implements Screen {
   public final Context context;
   public final RelativeLayout root;

   public MiniPlayerBar(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      this.context = context;
      AppCompatImageView thumb = new AppCompatImageView(context, null);
      thumb.setId(2131230802);
      thumb.setContentDescription(thumb.getContext().getString(2131689502));
      thumb.setScaleType(ImageView.ScaleType.FIT_CENTER);
      thumb.setImageResource(2131165343);
      int padding = ViewExtensionsKt.dpToPx(this, 7);
      thumb.setPadding(padding, padding, padding, padding);
      AppCompatTextView title = new AppCompatTextView(context, null);
      title.setMaxLines(1);
      title.setGravity(19);
      title.setEllipsize(TextUtils.TruncateAt.END);
      title.setId(2131230804);
      title.setText(2131689618);
      TypedValue typedValue = new TypedValue();
      context.getTheme().resolveAttribute(2130903231, typedValue, true);
      title.setTextColor(typedValue.data);
      AppCompatTextView subtitle = new AppCompatTextView(context, null);
      subtitle.setMaxLines(1);
      subtitle.setGravity(19);
      subtitle.setEllipsize(TextUtils.TruncateAt.END);
      subtitle.setId(2131230803);
      subtitle.setVisibility(8);
      typedValue = new TypedValue();
      context.getTheme().resolveAttribute(2130903232, typedValue, true);
      subtitle.setTextColor(typedValue.data);
      MaterialButton actionButton = new MaterialButton(context, null, 2130903374);
      actionButton.setId(2131230800);
      actionButton.setIconResource(2131165338);
      MaterialButton extraButton = new MaterialButton(context, null, 2130903373);
      extraButton.setId(2131230799);
      extraButton.setSaveEnabled(false);
      extraButton.setIconResource(2131165324);
      RelativeLayout bar = new RelativeLayout(context);
      bar.setId(2131230805);
      Context barContext = bar.getContext();
      Intrinsics.checkNotNullExpressionValue(barContext, "context");
      TypedValue background = new TypedValue();
      barContext.getTheme().resolveAttribute(2130903233, background, true);
      bar.setBackgroundColor(background.data);
      int width = ViewExtensionsKt.dpToPx(this, 40);
      int height = ViewExtensionsKt.dpToPx(this, 40);
      RelativeLayout.LayoutParams thumbParams = new RelativeLayout.LayoutParams(width, height);
      ViewExtensionsKt.applyMargins(thumbParams, ViewExtensionsKt.dpToPx(this, 8), 0, ViewExtensionsKt.dpToPx(this, 8), 0, 10);
      thumbParams.addRule(9);
      thumbParams.addRule(15);
      bar.addView(thumb, thumbParams);
      LinearLayout buttons = new LinearLayout(context);
      buttons.setOrientation(0);
      buttons.setId(2131230801);
      width = ViewExtensionsKt.dpToPx(this, 48);
      height = ViewExtensionsKt.dpToPx(this, 64);
      LinearLayout.LayoutParams actionParams = new LinearLayout.LayoutParams(width, height);
      ViewExtensionsKt.applyMargins(actionParams, 0, 0, ViewExtensionsKt.dpToPx(this, 8), 0, 11);
      buttons.addView(actionButton, actionParams);
      width = ViewExtensionsKt.dpToPx(this, 48);
      height = ViewExtensionsKt.dpToPx(this, 48);
      LinearLayout.LayoutParams extraParams = new LinearLayout.LayoutParams(width, height);
      extraParams.gravity = 16;
      buttons.addView(extraButton, extraParams);
      RelativeLayout.LayoutParams buttonsParams = new RelativeLayout.LayoutParams(-2, -1);
      ViewExtensionsKt.applyMargins(buttonsParams, ViewExtensionsKt.dpToPx(this, 8), 0, ViewExtensionsKt.dpToPx(this, 8), 0, 10);
      buttonsParams.addRule(11);
      buttonsParams.addRule(15);
      bar.addView(buttons, buttonsParams);
      LinearLayout texts = new LinearLayout(context);
      texts.setOrientation(1);
      AppCompatTextView[] textViews = new AppCompatTextView[]{title, subtitle};

      for(int i = 0; i < 2; ++i) {
         AppCompatTextView textView = textViews[i];
         LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(-1, 0);
         textParams.gravity = 17;
         textParams.weight = 1.0F;
         texts.addView(textView, textParams);
      }

      RelativeLayout.LayoutParams textsParams = new RelativeLayout.LayoutParams(-2, -2);
      ViewExtensionsKt.applyMargins(textsParams, 0, ViewExtensionsKt.dpToPx(this, 8), 0, ViewExtensionsKt.dpToPx(this, 8), 5);
      textsParams.addRule(10);
      textsParams.addRule(12);
      textsParams.addRule(0, 2131230801);
      textsParams.addRule(1, 2131230802);
      bar.addView(texts, textsParams);
      this.root = bar;
   }

   @Override
   public final Context getContext() {
      return this.context;
   }
}
