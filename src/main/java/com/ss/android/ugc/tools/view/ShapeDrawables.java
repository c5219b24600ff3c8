/*
 * Static factories that each build a new GradientDrawable and return it as a plain Drawable, so
 * every call yields its own instance. The shapes are an oval, a rectangle with one radius or
 * per-corner radii, and a linear colour gradient.
 */
package com.ss.android.ugc.tools.view;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public final class ShapeDrawables {
    /**
     * Argument order is stroke color, fill color, stroke width.
     */
    public static Drawable createOvalDrawable(int strokeColor, int fillColor, int strokeWidth) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);
        // setColor fills the shape with one solid colour. setStroke takes the width first and then
        // the colour, the reverse of this method's argument order.
        gradientDrawable.setColor(fillColor);
        gradientDrawable.setStroke(strokeWidth, strokeColor);
        return gradientDrawable;
    }

    public static Drawable createRoundRectDrawable(int strokeColor, int fillColor, int strokeWidth, int cornerRadius) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // The last argument is the corner radius in pixels,
        // shared by all four corners.
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(fillColor);
        gradientDrawable.setStroke(strokeWidth, strokeColor);
        // The int radius is widened to the float that GradientDrawable expects, e.g. 8 becomes 8.0
        // px.
        gradientDrawable.setCornerRadius((float) cornerRadius);
        return gradientDrawable;
    }

    public static Drawable createSizedOvalDrawable(int strokeColor, int fillColor, int strokeWidth, int width, int height) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);
        gradientDrawable.setColor(fillColor);
        gradientDrawable.setStroke(0, strokeColor);
        // setSize gives the drawable an intrinsic width and height in pixels, which matter when a
        // view wraps its content. The other factories here leave the size unset.
        gradientDrawable.setSize(width, height);
        return gradientDrawable;
    }

    public static Drawable createRoundRectDrawableWithRadii(int strokeColor, int fillColor, int strokeWidth, float[] radii) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(fillColor);
        gradientDrawable.setStroke(0, strokeColor);
        // GradientDrawable reads radii as four x/y pairs, going clockwise from the top-left
        // corner, so the array must hold at least eight values. For example, {8,8,8,8,0,0,0,0}
        // rounds only the top corners.
        gradientDrawable.setCornerRadii(radii);
        return gradientDrawable;
    }

    public static Drawable createGradientDrawable(int[] colors) {
        // TR_BL runs the gradient from the top-right corner to the bottom-left, so colors[0]
        // appears at the top right.
        return createGradientDrawableWithOrientation(colors, GradientDrawable.Orientation.TR_BL);
    }

    private static Drawable createGradientDrawableWithOrientation(int[] colors, GradientDrawable.Orientation orientation) {
        // The colours are spread evenly along the given orientation.
        GradientDrawable gradientDrawable = new GradientDrawable(orientation, colors);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        return gradientDrawable;
    }

}
