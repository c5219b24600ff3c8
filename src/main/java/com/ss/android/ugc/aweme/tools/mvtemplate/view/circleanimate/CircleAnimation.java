/*
 * Animates a TextView's background between two rounded shapes. One ValueAnimator resizes and
 * insets the shared GradientDrawable's bounds on each frame, while ObjectAnimators tween its fill
 * color, its corner radius and the CircleStyle's stroke color. All four run together in one
 * AnimatorSet with a single duration. Callers set the public from/to fields before calling start;
 * the widths and inset are read again on every frame.
 */
package com.ss.android.ugc.aweme.tools.mvtemplate.view.circleanimate;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CircleAnimation {
    public static ChangeQuickRedirect changeQuickRedirect;
    private CircleStyle style;
    /**
     * Pixels trimmed from every side of the bounds; the trim fades in over the run when the shape
     * shrinks and fades out when it grows.
     */
    public float inset;
    public float fromCornerRadius;
    public float toCornerRadius;
    public int fromColor;
    public int fromStrokeColor;
    /**
     * Length in milliseconds, which the set applies to all four child animators.
     */
    public int duration;
    public int fromWidth;
    public int toWidth;
    public int toColor;
    public int toStrokeColor;
    public TextView view;

    CircleAnimation(TextView textView, CircleStyle circleStyle) {
        this.view = textView;
        this.style = circleStyle;
    }

    public final void start() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 196551).isSupported) {
            return;
        }
        ValueAnimator widthAnimator = ValueAnimator.ofInt(new int[]{this.fromWidth, this.toWidth});
        // This drawable is the button's own background, so changing its bounds, color and radius
        // redraws the button directly.
        GradientDrawable gradientDrawable = this.style.drawable;
        ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (PatchProxy.proxy(new Object[]{valueAnimator}, this, changeQuickRedirect, false, 196549).isSupported) {
                    return;
                }
                Integer num = (Integer) valueAnimator.getAnimatedValue();
                int left;
                int right;
                float offset;
                // Keeps the drawable centred within the larger of the two widths while it animates.
                if (CircleAnimation.this.fromWidth > CircleAnimation.this.toWidth) {
                    // Shrinking case: with fromWidth 300 and an animated width of 200, left is 50
                    // and right is 250, so both edges move inward equally.
                    left = (CircleAnimation.this.fromWidth - num.intValue()) / 2;
                    right = CircleAnimation.this.fromWidth - left;
                    offset = CircleAnimation.this.inset * valueAnimator.getAnimatedFraction();
                } else {
                    // Growing case, also taken when the widths are equal (left is then 0). With
                    // toWidth 300, width 200 and inset 10 at fraction 0.5, left is 50, right is
                    // 250 and the offset is 5, so the bounds run from 55 to 245.
                    left = (CircleAnimation.this.toWidth - num.intValue()) / 2;
                    right = CircleAnimation.this.toWidth - left;
                    offset = CircleAnimation.this.inset - CircleAnimation.this.inset * valueAnimator.getAnimatedFraction();
                }
                int insetPx = (int) offset;
                gradientDrawable.setBounds(left + insetPx, insetPx, right - insetPx, CircleAnimation.this.view.getHeight() - insetPx);
            }
        };
        widthAnimator.addUpdateListener(updateListener);
        // ArgbEvaluator blends each color channel separately; without it the packed ints would be
        // interpolated as plain numbers and pass through unrelated colors.
        ObjectAnimator colorAnimator = ObjectAnimator.ofInt(gradientDrawable, "color", new int[]{this.fromColor, this.toColor});
        colorAnimator.setEvaluator(new ArgbEvaluator());
        // The property name makes the animator call CircleStyle.setStrokeColor on each frame,
        // which reapplies the stroke with the stored width.
        ObjectAnimator strokeColorAnimator = ObjectAnimator.ofInt(this.style, "strokeColor", new int[]{this.fromStrokeColor, this.toStrokeColor});
        strokeColorAnimator.setEvaluator(new ArgbEvaluator());
        ObjectAnimator cornerRadiusAnimator = ObjectAnimator.ofFloat(gradientDrawable, "cornerRadius", new float[]{this.fromCornerRadius, this.toCornerRadius});
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration((long) this.duration);
        animatorSet.playTogether(new Animator[]{widthAnimator, colorAnimator, strokeColorAnimator, cornerRadiusAnimator});
        AnimatorListenerAdapter endListener = new AnimatorListenerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onAnimationEnd(Animator animator) {
                if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 196550).isSupported) {
                    return;
                }
                super.onAnimationEnd(animator);
            }
        };
        animatorSet.addListener(endListener);
        animatorSet.start();
    }
}
