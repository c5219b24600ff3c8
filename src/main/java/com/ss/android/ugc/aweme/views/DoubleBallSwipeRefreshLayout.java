/*
 * Delays the end of refreshing. A stop request that comes while refreshing starts the settle
 * animation, and only that animation's end calls the parent's setRefreshing(false). A new refresh
 * request during the settle cancels it and refreshes at once.
 */
package com.ss.android.ugc.aweme.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A pull-to-refresh layout whose indicator, when refreshing ends, first settles for a moment
 * (DoubleBallSwipeRefreshLayout$7, {@link #SETTLE_DURATION} ms) before it goes. No anonymous classes
 * here: their names are DoubleBallSwipeRefreshLayout$N's.
 */
public class DoubleBallSwipeRefreshLayout extends SwipeRefreshLayout implements Animation.AnimationListener {
    public static final long SETTLE_DURATION = 300L;

    /**
     * One animation object is reused for every settle. Its duration and listener are set once, in
     * the constructor.
     */
    private final Animation settle = new DoubleBallSwipeRefreshLayout$7(this);
    private boolean settling;

    public DoubleBallSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public DoubleBallSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        settle.setDuration(SETTLE_DURATION);
        settle.setAnimationListener(this);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // A second stop that comes while already settling skips both branches and stops the parent
        // at once.
        if (!refreshing && isRefreshing() && !settling) {
            settling = true;
            startAnimation(settle);
            return;
        }
        if (refreshing && settling) {
            settling = false;
            // Settling is cleared before the animation is cleared, so an end callback fired by the
            // cancel finds the flag false and does not stop the refresh that just restarted.
            clearAnimation();
        }
        super.setRefreshing(refreshing);
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The flag makes the end of a cancelled settle do nothing.
        if (settling) {
            settling = false;
            super.setRefreshing(false);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
