/*
 * Builds a horizontal bar entirely in code and exposes it through root. The bar holds a square
 * image on the left, a row of two icon buttons on the right, and a column with a title and a
 * hidden subtitle stretched between them. Colors come from theme attributes resolved against the
 * context. Every size is converted from dp through dpToPx, which reads the context back through
 * getContext. The text column is placed by the ids of the image and the button row, so those ids
 * and its rules have to agree.
 */
package app.ui.views;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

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
import android.view.View;
import android.view.Gravity;

public final class MiniPlayerBar implements Screen {
   /**
    * Returned by getContext, which the dp conversion helper calls, so it must be assigned before
    * any size is computed.
    */
   public final Context context;
   /**
    * Outermost view of the bar; PlayerScreen adds it to its own layout at a fixed height.
    */
   public final RelativeLayout root;

   public MiniPlayerBar(Context context) {
      // Rejects a null context with an exception before any view is created.
      Intrinsics.checkNotNullParameter(context, "context");
      this.context = context;
      AppCompatImageView thumb = new AppCompatImageView(context, null);
      thumb.setId(2131230802);
      thumb.setContentDescription(thumb.getContext().getString(2131689502));
      thumb.setScaleType(ImageView.ScaleType.FIT_CENTER);
      thumb.setImageResource(2131165343);
      // 7dp of padding on every side shrinks the drawn image inside its 40dp box.
      int padding = ViewExtensionsKt.dpToPx(this, 7);
      thumb.setPadding(padding, padding, padding, padding);
      AppCompatTextView title = new AppCompatTextView(context, null);
      title.setMaxLines(1);
      title.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
      title.setEllipsize(TextUtils.TruncateAt.END);
      title.setId(2131230804);
      title.setText(2131689618);
      TypedValue typedValue = new TypedValue();
      // Resolves a theme attribute with references followed and takes its data field as the text
      // color; the subtitle and the bar background repeat this with their own attributes.
      context.getTheme().resolveAttribute(2130903231, typedValue, true);
      title.setTextColor(typedValue.data);
      AppCompatTextView subtitle = new AppCompatTextView(context, null);
      subtitle.setMaxLines(1);
      subtitle.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
      subtitle.setEllipsize(TextUtils.TruncateAt.END);
      subtitle.setId(2131230803);
      // Starts gone, so the title gets the whole height of the weighted text column until the
      // subtitle is shown; then the two split it evenly.
      subtitle.setVisibility(View.GONE);
      typedValue = new TypedValue();
      context.getTheme().resolveAttribute(2130903232, typedValue, true);
      subtitle.setTextColor(typedValue.data);
      // The third constructor argument is a theme attribute that supplies the button's default
      // style.
      MaterialButton actionButton = new MaterialButton(context, null, 2130903374);
      actionButton.setId(2131230800);
      actionButton.setIconResource(2131165338);
      MaterialButton extraButton = new MaterialButton(context, null, 2130903373);
      extraButton.setId(2131230799);
      // Turns off saving and restoring of this button's view state.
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
      // Mask 10 sets bits 2 and 8, so the top and bottom margins are zeroed and only the 8dp left
      // and right margins remain.
      ViewExtensionsKt.applyMargins(thumbParams, ViewExtensionsKt.dpToPx(this, 8), 0, ViewExtensionsKt.dpToPx(this, 8), 0, 10);
      thumbParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
      thumbParams.addRule(RelativeLayout.CENTER_VERTICAL);
      bar.addView(thumb, thumbParams);
      LinearLayout buttons = new LinearLayout(context);
      buttons.setOrientation(LinearLayout.HORIZONTAL);
      // The text column's LEFT_OF rule anchors to this id, so the two must stay equal.
      buttons.setId(2131230801);
      width = ViewExtensionsKt.dpToPx(this, 48);
      height = ViewExtensionsKt.dpToPx(this, 64);
      LinearLayout.LayoutParams actionParams = new LinearLayout.LayoutParams(width, height);
      // Mask 11 sets bits 1, 2 and 8, leaving only the 8dp right margin that spaces the action
      // button from the extra button.
      ViewExtensionsKt.applyMargins(actionParams, 0, 0, ViewExtensionsKt.dpToPx(this, 8), 0, 11);
      buttons.addView(actionButton, actionParams);
      width = ViewExtensionsKt.dpToPx(this, 48);
      height = ViewExtensionsKt.dpToPx(this, 48);
      LinearLayout.LayoutParams extraParams = new LinearLayout.LayoutParams(width, height);
      // The 48dp extra button is shorter than the 64dp action button, so it is centered vertically
      // in the row.
      extraParams.gravity = Gravity.CENTER_VERTICAL;
      buttons.addView(extraButton, extraParams);
      RelativeLayout.LayoutParams buttonsParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT);
      ViewExtensionsKt.applyMargins(buttonsParams, ViewExtensionsKt.dpToPx(this, 8), 0, ViewExtensionsKt.dpToPx(this, 8), 0, 10);
      buttonsParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
      buttonsParams.addRule(RelativeLayout.CENTER_VERTICAL);
      bar.addView(buttons, buttonsParams);
      LinearLayout texts = new LinearLayout(context);
      texts.setOrientation(LinearLayout.VERTICAL);
      AppCompatTextView[] textViews = new AppCompatTextView[]{title, subtitle};

      // Each text view gets zero height and weight 1, so the visible ones share the column's
      // height equally.
      for(int i = 0; i < 2; ++i) {
         AppCompatTextView textView = textViews[i];
         LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(MATCH_PARENT, 0);
         textParams.gravity = Gravity.CENTER;
         textParams.weight = 1.0F;
         texts.addView(textView, textParams);
      }

      RelativeLayout.LayoutParams textsParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
      // Mask 5 sets bits 1 and 4, zeroing left and right and leaving 8dp margins above and below
      // the text column.
      ViewExtensionsKt.applyMargins(textsParams, 0, ViewExtensionsKt.dpToPx(this, 8), 0, ViewExtensionsKt.dpToPx(this, 8), 5);
      textsParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
      textsParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
      // Together with RIGHT_OF and the top and bottom alignment, these rules stretch the column
      // between the image and the button row; both ids must equal the ones set on those views.
      textsParams.addRule(RelativeLayout.LEFT_OF, 2131230801);
      textsParams.addRule(RelativeLayout.RIGHT_OF, 2131230802);
      bar.addView(texts, textsParams);
      this.root = bar;
   }

   @Override
   public final Context getContext() {
      return this.context;
   }
}
