/*
 * Builds GradientDrawable backgrounds through a fluent builder. Shape, fill, corner radius and
 * stroke can be set in any order, and then build makes a new drawable from the values held.
 */
package com.ss.android.ugc.tools.view.style;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/** Makes the plain shape backgrounds of the creation tools' items (a filled rectangle or oval, with a border). */
public class StyleFactory {
    public static final int SHAPE_RECTANGLE = 0;
    public static final int SHAPE_OVAL = 1;

    private StyleFactory() {
    }

    public static class Builder {
        private int shape = SHAPE_RECTANGLE;
        /**
         * Fields left unset stay zero: colour 0 is a fully transparent fill, and the corner radius
         * and stroke width are 0.
         */
        private int solidColor;
        private float cornerRadius;
        private int strokeColor;
        private int strokeWidth;

        public static Builder create() {
            return new Builder();
        }

        /** 0 for a rectangle, 1 for an oval. */
        public Builder shape(int shape) {
            this.shape = shape;
            return this;
        }

        public Builder solidColor(int color) {
            this.solidColor = color;
            return this;
        }

        public Builder cornerRadius(float radius) {
            this.cornerRadius = radius;
            return this;
        }

        public Builder stroke(int color, int width) {
            this.strokeColor = color;
            this.strokeWidth = width;
            return this;
        }

        /**
         * Each call makes a fresh drawable, so one builder can produce several. Any shape value
         * other than SHAPE_OVAL gives a rectangle, and an oval ignores the corner radius.
         */
        public Drawable build() {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(shape == SHAPE_OVAL ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
            drawable.setColor(solidColor);
            if (shape != SHAPE_OVAL) {
                drawable.setCornerRadius(cornerRadius);
            }
            drawable.setStroke(strokeWidth, strokeColor);
            return drawable;
        }
    }
}
