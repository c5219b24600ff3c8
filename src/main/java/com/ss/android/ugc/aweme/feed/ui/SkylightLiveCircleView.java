/*
 * Draws a live-status ring as two concentric stroked circles: a fixed ring at outerRadius and,
 * unless setDrawCircle(false) was called, a second ring whose radius and opacity follow
 * setFraction. onMeasure derives the center and the fixed radius from the measured size and bottom
 * padding, so setFraction gives meaningful radii only after a measure pass. setCircleColor and
 * setStrokeWidth replace the paint settings created in initPaints, and each overridden method
 * skips its body when PatchProxy reports isSupported.
 */
package com.ss.android.ugc.aweme.feed.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader.TileMode;
import android.util.AttributeSet;

import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 天光窗 LiveCircleView
 */
public class SkylightLiveCircleView extends LiveCircleView {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Current radius of the expanding ring, reset to outerRadius on every measure and grown by
     * setFraction.
     */
    private float radius;
    private int outerRadius;
    private Paint primaryPaint;
    private Paint secondaryPaint;
    private int centerX;
    private int centerY;
    /**
     * Room below the fixed ring that the expanding ring grows into; cached from getPaddingBottom
     * in onMeasure.
     */
    private int bottomPadding;
    private boolean drawCircle = true;

    public SkylightLiveCircleView(Context context) {
        this(context, null);
    }

    public SkylightLiveCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkylightLiveCircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void setCircleColor(int color1, int color2) {
        if (PatchProxy.proxy(new Object[] { color1, color2 }, this, patchRedirect, false, 105063).isSupported) {
            return;
        }
        primaryPaint.setColor(color1);
        secondaryPaint.setColor(color2);

        // A shader overrides the paint color when drawing, so it must be cleared for color1 and
        // color2 to show.
        primaryPaint.setShader(null);
        secondaryPaint.setShader(null);

        invalidate();
    }

    @Override
    public final void initPaints(Context context, AttributeSet attrs) {
        if (PatchProxy.proxy(new Object[] { context, attrs }, this, patchRedirect, false, 105065).isSupported) {
            return;
        }
        primaryPaint = new Paint();

        // Both gradient stops use the same color, so the ring is drawn in one solid color until
        // setCircleColor clears the shader.
        LinearGradient gradient = new LinearGradient(0, 0, 100, 100, Color.parseColor("#FF1764"), Color.parseColor("#FF1764"),
                TileMode.MIRROR);
        primaryPaint.setShader(gradient);

        primaryPaint.setAntiAlias(true);
        primaryPaint.setDither(true);
        primaryPaint.setStyle(Paint.Style.STROKE);
        primaryPaint.setStrokeWidth(UIUtils.dip2Px(context, 1));

        // Copies the shader, anti-alias, dither, stroke style and width, so both rings start out
        // identical.
        secondaryPaint = new Paint(primaryPaint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[] { canvas }, this, patchRedirect, false, 105064).isSupported) {
            return;
        }
        // 先画固定半径的环
        canvas.drawCircle(centerX, centerY, outerRadius, primaryPaint);
        // 再画向外扩散的环
        if (drawCircle) {
            canvas.drawCircle(centerX, centerY, radius, secondaryPaint);
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[] { widthMeasureSpec, heightMeasureSpec }, this, patchRedirect, false, 105060).isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        centerX = getMeasuredWidth() / 2;
        centerY = getMeasuredHeight() / 2;
        // Subtracting the bottom padding keeps the fixed ring inside the view and leaves space to
        // expand; e.g. height 100 and padding 10 give outerRadius 40.
        outerRadius = getMeasuredHeight() / 2 - getPaddingBottom();
        radius = outerRadius;
        bottomPadding = getPaddingBottom();
    }

    public void setDrawCircle(boolean hasCircle) {
        drawCircle = hasCircle;
    }

    @Override
    public void setFraction(float fraction) {
        if (PatchProxy.proxy(new Object[] { fraction }, this, patchRedirect, false, 105061).isSupported) {
            return;
        }
        // Grows linearly from outerRadius at fraction 0 to outerRadius + bottomPadding at 1; with
        // the numbers above, fraction 1 gives 50, half the height.
        radius = outerRadius + bottomPadding * fraction;
        // Triangle wave peaking at fraction 0.5: 0.25 and 0.75 both give 0.25, 0.5 gives 0.5, and
        // 0 or 1 give 0.
        float alpha = fraction < 0.5 ? fraction : Math.abs(fraction - 1f);
        // 固定环 alpha 在 50% 与 100% 之间变化
        primaryPaint.setAlpha((int) ((0.5 + alpha) * 255));
        // 扩散环 alpha 在 0 与 50% 之间变化
        secondaryPaint.setAlpha((int) (alpha * 255f));

        // postInvalidate allows the fraction to be driven from a non-UI thread, unlike the
        // invalidate calls elsewhere.
        postInvalidate();
    }

    @Override
    public void setStrokeWidth(int width) {
        if (PatchProxy.proxy(new Object[] { width }, this, patchRedirect, false, 105062).isSupported) {
            return;
        }
        primaryPaint.setStrokeWidth(width);
        secondaryPaint.setStrokeWidth(width);

        invalidate();
    }
}
