package com.ss.android.ugc.aweme.discover.ui;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * A click told from the touch itself: a finger lifted on the view, near where it went down, is a
 * click, handed on with the lifting event.
 */
public abstract class TouchClickListener implements View.OnTouchListener {
    private float downX;
    private float downY;

    public abstract void onTouchClick(View view, MotionEvent motionEvent);

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
                    onTouchClick(view, event);
                }
                return true;
            default:
                return false;
        }
    }
}
