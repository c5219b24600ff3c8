/*
 * Draws a loading mark of two circles that slide past each other and back. startBallAnimation runs
 * progress from 0 to 1 and back without end, 700 ms each way, and redraws on every update; onDraw
 * places the circles from progress. The animation runs until stopBallAnimation is called or the
 * view leaves its window.
 */
package com.bytedance.ies.dmt.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** The kit's loading animation: two balls, one red and one blue, swapping places. */
public class DoubleColorBallAnimationView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float progress;

    public DoubleColorBallAnimationView(Context context) {
        this(context, null);
    }

    public DoubleColorBallAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoubleColorBallAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startBallAnimation() {
        // A second start while one is running is ignored, so only one animator ever updates
        // progress.
        if (animator != null && animator.isRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(700);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopBallAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    public boolean isAnimating() {
        return animator != null && animator.isRunning();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopBallAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Six radii fit across the width and one diameter fits the height; for 120x30 the radius
        // is 15, the first circle's centre moves from x 15 to x 105 as progress goes from 0 to 1,
        // and the second mirrors it from 105 to 15.
        float radius = Math.min(getWidth() / 6f, getHeight() / 2f);
        float left = radius + (getWidth() - 2 * radius) * progress;
        float right = getWidth() - left;
        float y = getHeight() / 2f;
        paint.setColor(0xFFFE2C55);
        canvas.drawCircle(left, y, radius, paint);
        paint.setColor(0xFF25F4EE);
        canvas.drawCircle(right, y, radius, paint);
    }
}
