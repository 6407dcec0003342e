/*
 * Builds and updates the drawables of a MaterialCardView. The background shape comes from styled
 * attributes, with an optional radius for all corners. The foreground stacks a ripple, a shape and
 * a checked-icon state list. Insets and content padding allow for elevation and rounded corners.
 * setShapeAppearanceModel keeps every shape drawable it can reach on the same shape, and the layer
 * stack is built lazily and then updated in place.
 */
package ui.cardview;

import com.google.android.material.shape.CornerTreatment;

import com.google.android.material.shape.AbsoluteCornerSize;
import app.shape.ArcShape;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.MaterialShapeDrawable;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import com.google.android.material.card.MaterialCardView;

import androidx.core.graphics.drawable.DrawableCompat;
import com.galratec.musicplayer.R;
import com.google.android.material.ripple.RippleUtils;

public final class CardViewHelper {

    /**
     * State set under which the checked icon is drawn; in any other state the state-list layer
     * shows nothing.
     */
    public static final int[] CHECKED_STATE_SET = new int[]{android.R.attr.state_checked};
    /**
     * For a rounded corner of radius r, the arc's 45° point lies r(1 - cos 45°) from the bounding
     * corner on each axis. For r = 20 that is about 5.86 px.
     */
    public static final double COS_45_DEGREES = Math.cos(Math.toRadians(45.0));

    public final MaterialCardView cardView;
    public final MaterialShapeDrawable backgroundShapeDrawable;
    public final MaterialShapeDrawable foregroundShapeDrawable;
    public Drawable foregroundDrawable;
    public Drawable checkedIcon;
    public ColorStateList rippleColor;
    public int strokeWidth;
    public MaterialShapeDrawable rippleShapeDrawable;
    public LayerDrawable layerDrawable;
    // Describes the shape of this card
    public ShapeAppearanceModel shapeAppearanceModel;
    // Defines the padding around this card
    public final Rect contentPadding = new Rect();
    public boolean isBackgroundSet = false;
    public final int minWidth;
    public final int minHeight;
    public ColorStateList checkedIconTint;
    public ColorStateList strokeColor;
    public RippleDrawable rippleDrawable;
    public boolean isDirty;

    public CardViewHelper(MaterialCardView view, AttributeSet attrs) {
        cardView = view;
        backgroundShapeDrawable = new MaterialShapeDrawable(view.getContext(), attrs, 2130903480, 2131755650);
        backgroundShapeDrawable.initializeElevationOverlay(view.getContext());
        backgroundShapeDrawable.setShadowColor(Color.DKGRAY);
        ShapeAppearanceModel.Builder shapeAppearanceModelBuilder = backgroundShapeDrawable.getShapeAppearanceModel().toBuilder();

        TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.CardView, 2130903480, 2131755235);
        // When attribute index 3 is present, its dimension becomes the size of all four corners.
        // Otherwise the corner sizes from the drawable's own model remain.
        if (a.hasValue(3)) {
            float cornerRadius = a.getDimension(3, 0.0F);
            shapeAppearanceModelBuilder.setTopLeftCornerSize(new AbsoluteCornerSize(cornerRadius));
            shapeAppearanceModelBuilder.setTopRightCornerSize(new AbsoluteCornerSize(cornerRadius));
            shapeAppearanceModelBuilder.setBottomRightCornerSize(new AbsoluteCornerSize(cornerRadius));
            shapeAppearanceModelBuilder.setBottomLeftCornerSize(new AbsoluteCornerSize(cornerRadius));
        }

        // Created before setShapeAppearanceModel so it receives the same shape. The ripple shape
        // is still null here and is skipped.
        foregroundShapeDrawable = new MaterialShapeDrawable();
        setShapeAppearanceModel(shapeAppearanceModelBuilder.build());
        Resources resources = view.getResources();
        minWidth = resources.getDimensionPixelSize(2131099892);
        minHeight = resources.getDimensionPixelSize(2131099893);
        // Recycled only after all reads from the TypedArray are done.
        a.recycle();
    }

    /**
     * Example with radius 10: a rounded corner gives about 2.93, an ArcShape corner gives 5, and
     * any other treatment gives 0.
     */
    public static float getCornerInset(CornerTreatment cornerTreatment, float radius) {
        if (cornerTreatment instanceof RoundedCornerTreatment) {
            return (float) ((1 - COS_45_DEGREES) * radius);
        } else return cornerTreatment instanceof ArcShape ? radius / 2F : 0.0F;
    }

    /**
     * Pairs each corner's treatment from shapeAppearanceModel with the size resolved by the
     * background drawable and returns the largest of the four insets.
     */
    public final float getMaxCornerInset() {
        CornerTreatment topLeftTreatment = shapeAppearanceModel.getTopLeftCorner();
        MaterialShapeDrawable shapeDrawable = backgroundShapeDrawable;
        float maxInset = getCornerInset(topLeftTreatment, shapeDrawable.getTopLeftCornerResolvedSize());
        maxInset = Math.max(maxInset, getCornerInset(shapeAppearanceModel.getTopRightCorner(), shapeDrawable.getTopRightCornerResolvedSize()));
        maxInset = Math.max(maxInset, getCornerInset(shapeAppearanceModel.getBottomRightCorner(), shapeDrawable.getBottomRightCornerResolvedSize()));
        return Math.max(maxInset, getCornerInset(shapeAppearanceModel.getBottomLeftCorner(), shapeDrawable.getBottomLeftCornerResolvedSize()));
    }

    /**
     * Built once and cached, so later changes to rippleColor or checkedIcon do not rebuild it.
     * setCheckedIcon instead swaps layer 2 through the id given here.
     */
    public final LayerDrawable getLayerDrawable() {
        Drawable ripple;
        if (rippleDrawable == null) {
            boolean useFrameworkRipple = RippleUtils.USE_FRAMEWORK_RIPPLE;
            rippleShapeDrawable = new MaterialShapeDrawable(shapeAppearanceModel);
            rippleDrawable = new RippleDrawable(rippleColor, null, rippleShapeDrawable);
        }
        if (layerDrawable == null) {
            StateListDrawable checkedStateList = new StateListDrawable();
            ripple = checkedIcon;
            if (ripple != null) checkedStateList.addState(CHECKED_STATE_SET, ripple);
            Drawable[] layers = new Drawable[]{rippleDrawable, foregroundShapeDrawable, checkedStateList};
            layerDrawable = new LayerDrawable(layers);
            layerDrawable.setId(2, 2131230966);
        }
        return layerDrawable;
    }

    public final InsetCardDrawable createInsetDrawable(Drawable drawable) {
        int horizontalInset = 0;
        int verticalInset = 0;
        if (cardView.getUseCompatPadding()) {
            // The insets apply only when compat padding is on, and vertical gets 1.5 times the
            // elevation. Example: max elevation 4 and corner inset 2.93 give vertical ceil(6 +
            // 2.93) = 9 and horizontal ceil(4 + 2.93) = 7. With compat padding off, both are 0.
            verticalInset = (int) Math.ceil(cardView.getMaxCardElevation() * 1.5F + (this.shouldApplyCornerInset() ? this.getMaxCornerInset() : 0.0F));
            horizontalInset = (int) Math.ceil(cardView.getMaxCardElevation() + (this.shouldApplyCornerInset() ? this.getMaxCornerInset() : 0.0F));
        }

        return new InsetCardDrawable(drawable, horizontalInset, verticalInset, horizontalInset, verticalInset);
    }

    public final void setCheckedIcon(Drawable checkedIcon) {
        this.checkedIcon = checkedIcon;
        if (checkedIcon != null) {
            // mutate() keeps the tint from changing other users of the same drawable. The wrapped
            // copy replaces the icon passed in.
            this.checkedIcon = DrawableCompat.wrap(checkedIcon.mutate());
            DrawableCompat.setTintList(this.checkedIcon, checkedIconTint);
        }
        // If the layer stack already exists, its checked layer is replaced by id. Otherwise
        // getLayerDrawable picks up the new icon when it first builds the stack.
        if (layerDrawable != null) {
            StateListDrawable checked = new StateListDrawable();
            Drawable icon = this.checkedIcon;
            if (icon != null) checked.addState(CHECKED_STATE_SET, icon);
            layerDrawable.setDrawableByLayerId(2131230966, checked);
        }
    }

    public final boolean shouldApplyCornerInset() {
        // True only when corner overlap prevention, a round-rect background and compat padding all
        // hold.
        return cardView.getPreventCornerOverlap() && backgroundShapeDrawable.isRoundRect() && cardView.getUseCompatPadding();
    }

    public final void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearanceModel) {
        this.shapeAppearanceModel = shapeAppearanceModel;
        MaterialShapeDrawable drawable = this.backgroundShapeDrawable;
        drawable.setShapeAppearanceModel(shapeAppearanceModel);
        // Shadow bitmap drawing is enabled only for shapes that are not round rects.
        drawable.setShadowBitmapDrawingEnable(!drawable.isRoundRect());
        if (foregroundShapeDrawable != null) foregroundShapeDrawable.setShapeAppearanceModel(shapeAppearanceModel);
        if (rippleShapeDrawable != null) rippleShapeDrawable.setShapeAppearanceModel(shapeAppearanceModel);
    }

    public final void updateContentPadding() {
        // The first term is the largest corner inset when overlap prevention is on for a
        // non-round-rect shape, or when shouldApplyCornerInset holds, and 0 otherwise. The second
        // term subtracts (1 - cos 45°) times the card radius when overlap prevention and compat
        // padding are both on. The result is truncated to an int. Example: a round rect of radius
        // 10 with both flags gives 2.93 - 2.93 = 0.
        int contentPaddingCompensation = (int) (((cardView.getPreventCornerOverlap() && !backgroundShapeDrawable.isRoundRect() ? 1 : 0) != 0 || shouldApplyCornerInset() ? getMaxCornerInset() : 0.0F) - (cardView.getPreventCornerOverlap() && cardView.getUseCompatPadding() ? (float) ((1.0 - COS_45_DEGREES) * cardView.getRadius()) : 0.0F));
        int left = contentPadding.left + contentPaddingCompensation;
        int top = contentPadding.top + contentPaddingCompensation;
        int right = contentPadding.right + contentPaddingCompensation;
        int bottom = contentPadding.bottom + contentPaddingCompensation;
        // The same compensation is added to all four sides of the content padding, which the card
        // then applies as its padding.
        cardView.setContentPadding(left, top, right, bottom);
    }

    public final void updateCardBackground() {
        // The background is replaced only while isBackgroundSet is false, whereas the foreground
        // is reset on every call.
        if (!isBackgroundSet) cardView.setBackground(createInsetDrawable(backgroundShapeDrawable));
        cardView.setForeground(createInsetDrawable(foregroundDrawable));
    }

}
