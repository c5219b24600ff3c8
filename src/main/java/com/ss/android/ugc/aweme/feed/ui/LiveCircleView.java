package com.ss.android.ugc.aweme.feed.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The ring around a live avatar: a subclass makes its paints (initPaints, run from the
 * constructor) and draws the ring at the fraction of a breathing cycle, which repeats every
 * CYCLE_MS while the view is attached.
 */
public abstract class LiveCircleView extends View implements ValueAnimator.AnimatorUpdateListener {
    public static final long CYCLE_MS = 1200L;

    private final ValueAnimator breathing = ValueAnimator.ofFloat(0f, 1f);

    public LiveCircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints(context, attrs);
        breathing.setDuration(CYCLE_MS);
        breathing.setRepeatCount(ValueAnimator.INFINITE);
        breathing.addUpdateListener(this);
    }

    public abstract void initPaints(Context context, AttributeSet attrs);

    /** Colours of the fixed ring (color1) and of the one that spreads out (color2). */
    public abstract void setCircleColor(int color1, int color2);

    /** Where in the breathing cycle the ring is, 0 to 1. */
    public abstract void setFraction(float fraction);

    public abstract void setStrokeWidth(int width);

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        setFraction((Float) animation.getAnimatedValue());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        breathing.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        breathing.cancel();
        super.onDetachedFromWindow();
    }
}
