/*
 * Draws a horizontal track and a knob whose position maps the current percent onto the padded
 * width, and turns touches into percents by the reverse mapping. Each write to the percent in this
 * class goes through the clamp, so switching bipolar mode changes the range and the stored value
 * with it. setPercent slides with a 200 ms animator while the view is shown and laid out, turning
 * touch off first; onTouchEvent ignores input while touch is off or the view is disabled.
 */
package com.ss.android.ugc.aweme.tools.beautycore.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The beauty panel's intensity bar: a track with a knob at the current percent, from 0 to 100,
 * or from -50 to 50 when bipolar. Dragging moves it while touch is on; a new percent set from
 * code slides there (touch is off while it does).
 */
public class BeautySeekBar extends View {
    /** Hears the user move the bar; done is true when the finger leaves it. */
    public interface OnPercentChangeListener {
        void onPercentChanged(BeautySeekBar bar, int percent, boolean done);
    }

    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint knob = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mCurPercent;
    private boolean mTouchAble = true;
    private boolean bipolar;
    private OnPercentChangeListener listener;
    private ValueAnimator animator;

    public BeautySeekBar(Context context) {
        this(context, null);
    }

    public BeautySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        track.setColor(Color.LTGRAY);
        track.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        knob.setColor(Color.WHITE);
    }

    public int getMCurPercent() {
        return mCurPercent;
    }

    public void setMCurPercent(int percent) {
        // Example: 120 becomes 100; in bipolar mode 80 becomes 50 and -70 becomes -50.
        mCurPercent = Math.max(min(), Math.min(max(), percent));
    }

    public boolean getMTouchAble() {
        return mTouchAble;
    }

    public void setMTouchAble(boolean touchAble) {
        mTouchAble = touchAble;
    }

    public boolean isBipolar() {
        return bipolar;
    }

    public void setBipolar(boolean bipolar) {
        this.bipolar = bipolar;
        // Re-clamps into the new range: 80 becomes 50 when switching to bipolar, and switching
        // back leaves it unchanged.
        setMCurPercent(mCurPercent);
        invalidate();
    }

    public void setOnPercentChangeListener(OnPercentChangeListener listener) {
        this.listener = listener;
    }

    /** Moves the bar to the percent: slides there while shown, jumps there otherwise. */
    public void setPercent(int percent) {
        if (animator != null) {
            // A running slide is cancelled, so two animators never move the bar at once.
            animator.cancel();
        }
        // Hidden or not yet laid out: the bar jumps without animation, and touch stays as it was.
        if (!isShown() || getWidth() == 0) {
            setMCurPercent(percent);
            invalidate();
            return;
        }
        // Touch is off while the slide runs, so a drag cannot fight it.
        mTouchAble = false;
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(200);
        animator.addUpdateListener(new ProgressAnimationListener(this, mCurPercent, percent));
        animator.addListener(new TouchRestoreListener(this));
        animator.start();
    }

    private int min() {
        return bipolar ? -50 : 0;
    }

    private int max() {
        return bipolar ? 50 : 100;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false here also means the gesture's later events are not delivered.
        if (!mTouchAble || !isEnabled()) {
            return false;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            return false;
        }
        // Example: 200 px wide, no padding and a touch at x=50 give fraction 0.25, which is 25
        // normally and -25 when bipolar; touches past either end clamp to that end.
        float fraction = Math.max(0f, Math.min(1f, (event.getX() - getPaddingLeft()) / width));
        setMCurPercent(Math.round(min() + fraction * (max() - min())));
        invalidate();
        int action = event.getActionMasked();
        if (listener != null) {
            // Called on every move; done is true on up or cancel, so the listener can save only
            // the final value.
            listener.onPercentChanged(this, mCurPercent, action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float y = getHeight() / 2f;
        canvas.drawLine(left, y, right, y, track);
        // The inverse of the touch mapping: a bipolar value of 0 puts the knob in the middle of
        // the track.
        float x = left + (right - left) * (mCurPercent - min()) / (float) (max() - min());
        canvas.drawCircle(x, y, getHeight() / 4f, knob);
    }
}
