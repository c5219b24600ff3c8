package com.ss.android.ugc.tools.view;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public final class ShapeDrawables {
    /**
     * Argument order is stroke color, fill color, stroke width.
     */
    public static Drawable createOvalDrawable(int i, int i2, int i3) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);
        gradientDrawable.setColor(i2);
        // GradientDrawable.setStroke takes the width first, so the parameters are swapped here.
        gradientDrawable.setStroke(i3, i);
        return gradientDrawable;
    }

    public static Drawable createRoundRectDrawable(int i, int i2, int i3, int i4) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // The last argument is the corner radius in pixels,
        // shared by all four corners.
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(i2);
        gradientDrawable.setStroke(i3, i);
        gradientDrawable.setCornerRadius((float) i4);
        return gradientDrawable;
    }

    /**
     * Draws a zero-width stroke. The third argument is not read. The last two arguments set the
     * intrinsic width and height.
     */
    public static Drawable createSizedOvalDrawable(int i, int i2, int i3, int i4, int i5) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);
        gradientDrawable.setColor(i2);
        gradientDrawable.setStroke(0, i);
        gradientDrawable.setSize(i4, i5);
        return gradientDrawable;
    }

    public static Drawable createRoundRectDrawableWithRadii(int i, int i2, int i3, float[] fArr) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(i2);
        gradientDrawable.setStroke(0, i);
        // Expects eight values, as (x, y) radius pairs for the top-left, top-right, bottom-right
        // and bottom-left corners.
        gradientDrawable.setCornerRadii(fArr);
        return gradientDrawable;
    }

    public static Drawable createGradientDrawable(int[] iArr) {
        // The colors run from the top-right corner to the bottom-left corner.
        return createGradientDrawableWithOrientation(iArr, GradientDrawable.Orientation.TR_BL);
    }

    private static Drawable createGradientDrawableWithOrientation(int[] iArr, GradientDrawable.Orientation orientation) {
        GradientDrawable gradientDrawable = new GradientDrawable(orientation, iArr);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        return gradientDrawable;
    }

}
