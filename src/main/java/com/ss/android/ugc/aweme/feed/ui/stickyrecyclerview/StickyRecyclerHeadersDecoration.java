/*
 * getItemOffsets reserves room above each row that starts a group, equal to the height of that
 * group's header view. onDrawOver then paints the headers into that room. It walks the children
 * from bottom to top, so the next group's header position is known before the pinned top header is
 * placed. Each drawn rectangle is stored in headerRects by adapter position, and
 * findHeaderPositionUnder reads it to map a touch to a row. Those lookups therefore reflect only
 * the last frame drawn.
 */
package com.ss.android.ugc.aweme.feed.ui.stickyrecyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.feed.ui.StickyHeaderViewProvider;
import com.ss.android.ugc.aweme.feed.ui.stickyrecyclerview.provider.HeaderProvider;
import com.ss.android.ugc.aweme.feed.ui.stickyrecyclerview.util.OrientationProvider;

/**
 * Draws each group's header above its first row of a vertical list, and keeps the header of the
 * top group pinned at the top until the next group's header pushes it out. headerRects holds where
 * each header was last drawn, by the row it heads.
 */
public class StickyRecyclerHeadersDecoration extends RecyclerView.ItemDecoration {
    public static ChangeQuickRedirect quickRedirect;

    public final StickyHeaderAdapter adapter;
    public final HeaderProvider headerProvider;
    public final SparseArray<Rect> headerRects = new SparseArray<>();

    public StickyRecyclerHeadersDecoration(StickyHeaderAdapter adapter) {
        this.adapter = adapter;
        // Headers come from a StickyHeaderViewProvider built on the same adapter, and this
        // decoration asks it for a header view by row position.
        this.headerProvider = new StickyHeaderViewProvider(adapter, new OrientationProvider());
    }

    /** Whether the row at position starts a group. */
    public boolean hasNewHeader(int position) {
        long id = adapter.getHeaderId(position);
        // A non-negative id at position 0 always starts a group; ids [A, A, B] give true, false,
        // true.
        return id >= 0 && (position == 0 || adapter.getHeaderId(position - 1) != id);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && hasNewHeader(position)) {
            // The offset equals the header's height, so the row is pushed down just far enough for
            // onDrawOver to paint the header above it.
            outRect.top = headerProvider.createHeaderView(parent, position).getHeight();
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Rects are rebuilt on every frame, so taps match only headers drawn in the current frame.
        headerRects.clear();
        // Upper limit for the pinned header's bottom; it stays at MAX_VALUE until a lower group
        // start is drawn.
        int pinnedBottom = Integer.MAX_VALUE;
        for (int i = parent.getChildCount() - 1; i >= 0; i--) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || adapter.getHeaderId(position) < 0) {
                continue;
            }
            // The topmost visible child gets a header even mid-group; this is the pinned header.
            boolean first = i == 0;
            if (!first && !hasNewHeader(position)) {
                continue;
            }
            View header = headerProvider.createHeaderView(parent, position);
            int top = child.getTop() - header.getHeight();
            if (first) {
                // The pinned header is held at the top edge, then pushed up by the next group's
                // header: with height 40 and the next header's top at 30, top = min(0, 30 - 40) =
                // -10.
                top = Math.max(0, top);
                top = Math.min(top, pinnedBottom - header.getHeight());
            }
            Rect rect = new Rect(parent.getPaddingLeft(), top, parent.getPaddingLeft() + header.getWidth(), top + header.getHeight());
            headerRects.put(position, rect);
            canvas.save();
            canvas.translate(rect.left, rect.top);
            header.draw(canvas);
            canvas.restore();
            // Only a real group start sets the limit, so a mid-group first row never pushes
            // anything.
            if (hasNewHeader(position)) {
                pinnedBottom = top;
            }
        }
    }

    /** The row whose header is drawn at (x, y), or -1. */
    public int findHeaderPositionUnder(int x, int y) {
        for (int i = 0; i < headerRects.size(); i++) {
            if (headerRects.valueAt(i).contains(x, y)) {
                return headerRects.keyAt(i);
            }
        }
        return -1;
    }
}
