/*
 * Touch listener that watches a RecyclerView's intercepted touch stream and fires a load-more
 * callback once per armed gesture. It fires when the list can no longer scroll down and the finger
 * has moved up by more than touchSlop pixels since the down event. It never consumes events, and
 * after firing it disarms itself until loadMoreArmed is set to true again.
 */
package com.ss.android.ugc.tools.view.adapter;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class AVPullUpLoadMoreHelper implements RecyclerView.OnItemTouchListener {
    private int touchSlop;
    private RecyclerView recyclerView;
    private AVLoadMoreRecyclerViewAdapter.OnLoadMoreListener loadMoreListener;
    /**
     * Must be true for a pull-up to fire. It is cleared after firing and by the footer's retry
     * click.
     */
    public boolean loadMoreArmed;
    private boolean isTouching;
    private float downY;

    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
    }

    public void onRequestDisallowInterceptTouchEvent(boolean z) {
    }

    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        this.recyclerView = recyclerView;
        // The start Y and touch flag are set only here, so each new
        // gesture needs a fresh down event.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            this.downY = motionEvent.getY();
            this.isTouching = true;
        }
        // canScrollVertically(1) returning false means the list is at its bottom, and downY minus
        // the current Y is the upward travel. For example, a down at 800 and a move at 760 give
        // 40, which fires whenever touchSlop is below 40.
        if (!(this.recyclerView == null || !this.loadMoreArmed || !this.isTouching || this.recyclerView.canScrollVertically(1) || this.downY - motionEvent.getY() <= ((float) this.touchSlop))) {
            if (this.loadMoreListener != null) {
                this.loadMoreListener.onLoadMore();
            }
            this.loadMoreArmed = false;
            this.isTouching = false;
        }
        // Returning false leaves every event to the RecyclerView's own scrolling.
        return false;
    }
}
