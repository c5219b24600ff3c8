/*
 * onInterceptTouchEvent feeds events to a GestureDetector only while a listener is set. A single
 * tap up is checked against the rectangles the decoration stored in its last draw. On a hit, the
 * listener gets the header view, the row and its group id, and a click sound plays. Returning true
 * on that up event makes RecyclerView take the gesture from the row beneath.
 */
package com.ss.android.ugc.aweme.feed.ui.stickyrecyclerview;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Hands taps on a sticky header to its listener (with the row and the group id) instead of the row below. */
public class StickyRecyclerHeadersTouchListener implements RecyclerView.OnItemTouchListener {
    public interface OnHeaderClickListener {
        void onHeaderClick(View header, int position, long headerId);
    }

    private final GestureDetector tapDetector;
    private final RecyclerView recyclerView;
    private final StickyRecyclerHeadersDecoration decoration;
    private OnHeaderClickListener listener;

    public StickyRecyclerHeadersTouchListener(RecyclerView recyclerView, StickyRecyclerHeadersDecoration decoration) {
        this.recyclerView = recyclerView;
        this.decoration = decoration;
        this.tapDetector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int position = decoration.findHeaderPositionUnder((int) e.getX(), (int) e.getY());
                // A miss, or no listener, returns false so the event flows on to the rows.
                if (position < 0 || listener == null) {
                    return false;
                }
                // The header view is requested from the provider again for the tapped row, not
                // taken from the drawing pass.
                View header = decoration.headerProvider.createHeaderView(StickyRecyclerHeadersTouchListener.this.recyclerView, position);
                listener.onHeaderClick(header, position, decoration.adapter.getHeaderId(position));
                StickyRecyclerHeadersTouchListener.this.recyclerView.playSoundEffect(android.view.SoundEffectConstants.CLICK);
                return true;
            }
        });
    }

    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        // With no listener set, events are not even passed to the detector, so headers never
        // capture touches.
        return listener != null && tapDetector.onTouchEvent(e);
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallow) {
    }
}
