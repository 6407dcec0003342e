package app.ui.views;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.ViewGroup;

import util.DisplayUtils;

public final class ViewExtensionsKt {
   public static final int dpToPx(Screen screen, int dp) {
      // Fails fast on a null screen. The screen's own context supplies the conversion.
      Intrinsics.checkNotNullParameter(screen, "<this>");
      return DisplayUtils.dpToPx(screen.getContext(), dp);
   }

   // Each set bit of mask replaces the matching margin (left, top, right, bottom) with 0.
   public static void applyMargins(ViewGroup.MarginLayoutParams params, int left, int top, int right, int bottom, int mask) {
      // Bits above 8 are ignored, so any mask from 0 to 15 covers every combination.
      if ((mask & 1) != 0) {
         left = 0;
      }

      if ((mask & 2) != 0) {
         top = 0;
      }

      if ((mask & 4) != 0) {
         right = 0;
      }

      if ((mask & 8) != 0) {
         bottom = 0;
      }

      params.setMargins(left, top, right, bottom);
   }

   // Each set bit of mask replaces the matching padding (left, top) with 0; right and bottom are always 0.
   public static void applyPadding(View view, int left, int top, int mask) {
      if ((mask & 1) != 0) {
         left = 0;
      }

      if ((mask & 2) != 0) {
         top = 0;
      }

      view.setPadding(left, top, 0, 0);
   }
}
