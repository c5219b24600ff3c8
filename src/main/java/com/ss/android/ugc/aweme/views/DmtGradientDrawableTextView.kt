/*
 * Builds a GradientDrawable from seven styled attributes at construction and installs it as the
 * view's background, so the text view draws its own stroked, filled or two-color gradient shape.
 * The init block reads the attributes once into private fields and then applies them to the
 * drawable. The public setters later change only that drawable. Color.TRANSPARENT (0) also serves
 * as the unset marker, so an attribute explicitly set to transparent behaves as if it were absent.
 */
package com.ss.android.ugc.aweme.views

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Generate shape background drawable for TextView without any other drawable
 * ------start------
 * support all DmtTextView attributes
 * and read the GradientDrawable attrs as follows:
 * <p>
 * fill color, stroke color, stroke width, start color, end color,
 * corner radius and orientation, where orientation is one of
 * 0 (top to bottom), 1 (bottom to top), 2 (left to right), 3 (right to left);
 * any other value means top to bottom.
 * -------end-------
 *
 * @see setCornerRadius
 * @see setFillColor
 */
open class DmtGradientDrawableTextView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DmtTextView(context, attrs, defStyleAttr) {
    /**
     * These fields are declared above init so their initializers run before init assigns them. If
     * they were moved below init, they would reset the values read from the attributes to 0.
     */
    private var fillColor = 0
    private var strokeColor = 0
    private var strokeWidth = 0
    private var cornerRadius = 0
    private var startColor = 0
    private var endColor = 0
    private var gradientOrientation = 0
    private var gradientDrawable: GradientDrawable? = null
    /**
     * Acts on the drawable built in init. If init was short-circuited, gradientDrawable stays null
     * and this call does nothing.
     */
    fun setCornerRadius(radius: Float) {
        if (PatchProxy.proxy(arrayOf<Any?>(radius), this, changeQuickRedirect, false, 201102).isSupported) {
            return
        }
        gradientDrawable?.setCornerRadius(radius)
    }

    /**
     * GradientDrawable.setColor switches the drawable to a single solid color, which replaces any
     * gradient set in init.
     */
    fun setFillColor(color: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(color), this, changeQuickRedirect, false, 201103).isSupported) {
            return
        }
        gradientDrawable?.setColor(color)
    }

    init {
        if (!PatchProxy.proxy(arrayOf<Any?>(context, attrs), this, changeQuickRedirect, false, 201105).isSupported) {
            // context is nullable. With a null context typedArray is null, every field keeps its
            // default, and a plain drawable with radius 0 still becomes the background.
            val typedArray = context?.obtainStyledAttributes(
                attrs, intArrayOf(
                    2130772032,
                    2130772033,
                    2130772034,
                    2130772035,
                    2130772036,
                    2130772037,
                    2130772038
                )
            )
            // Indices are positions in the array above, not attribute order. For example, index 4
            // is read as fill and index 0 as stroke.
            fillColor = typedArray?.getColor(4, Color.TRANSPARENT) ?: Color.TRANSPARENT
            strokeColor = typedArray?.getColor(0, Color.TRANSPARENT) ?: Color.TRANSPARENT
            startColor = typedArray?.getColor(6, Color.TRANSPARENT) ?: Color.TRANSPARENT
            endColor = typedArray?.getColor(3, Color.TRANSPARENT) ?: Color.TRANSPARENT
            strokeWidth = typedArray?.getDimensionPixelSize(1, 0) ?: 0
            cornerRadius = typedArray?.getDimensionPixelSize(2, 0) ?: 0
            gradientOrientation = typedArray?.getInt(5, 0) ?: 0
            // The TypedArray is recycled only after all seven reads, because a recycled TypedArray
            // must not be read.
            typedArray?.recycle()

            //  create GradientDrawable
            gradientDrawable = GradientDrawable()
            if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 201107).isSupported) {
                // A stroke needs both a positive width and a non-transparent color. A width of 0
                // or a missing color leaves no border.
                if (strokeWidth > 0 && strokeColor != Color.TRANSPARENT) {
                    gradientDrawable?.setStroke(strokeWidth, strokeColor)
                }
                if (fillColor != Color.TRANSPARENT) {
                    gradientDrawable?.setColor(fillColor)
                }
                // The gradient applies only when both start and end colors are set, and one alone
                // is ignored. setColors then overrides any fill set above: with fill red, start
                // blue and end green, the view shows blue to green.
                if (startColor != Color.TRANSPARENT) {
                    if (endColor != Color.TRANSPARENT) {
                        gradientDrawable?.gradientType = GradientDrawable.LINEAR_GRADIENT
                        val orientation: GradientDrawable.Orientation =
                            when (gradientOrientation) {
                                0 -> GradientDrawable.Orientation.TOP_BOTTOM
                                1 -> GradientDrawable.Orientation.BOTTOM_TOP
                                2 -> GradientDrawable.Orientation.LEFT_RIGHT
                                3 -> GradientDrawable.Orientation.RIGHT_LEFT
                                else -> GradientDrawable.Orientation.TOP_BOTTOM
                            }
                        gradientDrawable?.orientation = orientation
                        //  Must be at least two colors
                        gradientDrawable?.setColors(
                            intArrayOf(startColor, endColor)
                        )
                    }
                }
                // The radius is applied regardless of the colors, and the background is assigned
                // last so the view shows the finished drawable.
                gradientDrawable?.cornerRadius = cornerRadius.toFloat()
                background = gradientDrawable
            }
        }
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
