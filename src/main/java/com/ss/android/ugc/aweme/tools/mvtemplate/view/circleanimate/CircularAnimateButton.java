/*
 * A fixed-size button whose background is a rounded GradientDrawable held in a CircleStyle. The
 * constructor and setBackgroundColor build that style through createStyle and install its
 * drawable. createAnimation wraps the button and its current style in a CircleAnimation, and
 * startAnimation uses one to widen the shape from a square to the full button width.
 */
package com.ss.android.ugc.aweme.tools.mvtemplate.view.circleanimate;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.tools.view.ShapeDrawables;

public class CircularAnimateButton extends AppCompatButton {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Corner radius in pixels for the full-width shape: half the 44 dp height.
     */
    public int cornerRadius;
    public int buttonColor;
    public int buttonWidth;
    public int buttonHeight;
    private CircleStyle mCircleStyle;

    public CircularAnimateButton(Context context) {
        this(context, null);
    }

    public CircularAnimateButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.buttonColor = context.getResources().getColor(2131625663);
        this.cornerRadius = (int) UIUtils.dip2Px(context, 22.0f);
        // These pixel sizes are the values onMeasure always reports.
        this.buttonWidth = (int) UIUtils.dip2Px(context, 230.0f);
        this.buttonHeight = (int) UIUtils.dip2Px(context, 44.0f);
        if (this.mCircleStyle == null) {
            this.mCircleStyle = createStyle(this.buttonColor);
        }
        setBackgroundCompat(this.mCircleStyle.drawable);
    }

    private CircleStyle createStyle(int color) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(color)}, this, changeQuickRedirect, false, 196546);
        if (result.isSupported) {
            return (CircleStyle) result.result;
        }
        // The result is cast, so the shape helper must return a GradientDrawable here.
        GradientDrawable gradientDrawable = (GradientDrawable) ShapeDrawables.createRoundRectDrawable(color, color, 0, this.cornerRadius);
        gradientDrawable.setColor(color);
        gradientDrawable.setCornerRadius(this.cornerRadius);
        CircleStyle circleStyle = new CircleStyle(gradientDrawable);
        // The color is stored first, so the zero-width reset below keeps this color.
        circleStyle.setStrokeColor(color);
        circleStyle.resetStroke(0);
        return circleStyle;
    }

    public CircleAnimation createAnimation(float fromCornerRadius, float toCornerRadius, int fromWidth, int toWidth) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Float.valueOf(fromCornerRadius), Float.valueOf(toCornerRadius), Integer.valueOf(fromWidth), Integer.valueOf(toWidth)}, this, changeQuickRedirect, false, 196542);
        if (result.isSupported) {
            return (CircleAnimation) result.result;
        }
        // The animation captures the current style. If setBackgroundColor later swaps the style,
        // this animation still drives the old drawable.
        CircleAnimation circleAnimation = new CircleAnimation(this, this.mCircleStyle);
        circleAnimation.fromCornerRadius = fromCornerRadius;
        circleAnimation.toCornerRadius = toCornerRadius;
        circleAnimation.fromWidth = fromWidth;
        circleAnimation.toWidth = toWidth;
        circleAnimation.duration = 300;
        return circleAnimation;
    }

    public final void startAnimation(ItemHost host) {
        if (PatchProxy.proxy(new Object[]{null}, this, changeQuickRedirect, false, 196543).isSupported) {
            return;
        }
        // Starts as a square with corners as large as the height and grows to full width with the
        // normal radius. At a density of 2, the width goes from 88 to 460 px and the radius from
        // 88 to 44 px.
        CircleAnimation animation = createAnimation((float) this.buttonHeight, (float) this.cornerRadius, this.buttonHeight, this.buttonWidth);
        animation.fromColor = this.buttonColor;
        animation.toColor = this.buttonColor;
        // The fill colors match and both stroke colors are 0, which is fully transparent in ARGB,
        // so only the shape changes.
        animation.fromStrokeColor = 0;
        animation.toStrokeColor = 0;
        animation.start();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)}, this, changeQuickRedirect, false, 196544).isSupported) {
            return;
        }
        // The parent's measure specs are ignored, so layout parameters cannot resize the button.
        setMeasuredDimension(this.buttonWidth, this.buttonHeight);
    }

    public void setBackgroundCompat(Drawable drawable) {
        if (PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 196545).isSupported) {
            return;
        }
        // setBackground exists only from API 16; older releases use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= 16) {
            setBackground(drawable);
        } else {
            setBackgroundDrawable(drawable);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(color)}, this, changeQuickRedirect, false, 196548).isSupported) {
            return;
        }
        this.buttonColor = color;
        // A new style replaces the old one instead of recoloring it, so the stroke state is reset
        // too.
        this.mCircleStyle = createStyle(color);
        setBackgroundCompat(this.mCircleStyle.drawable);
    }
}
