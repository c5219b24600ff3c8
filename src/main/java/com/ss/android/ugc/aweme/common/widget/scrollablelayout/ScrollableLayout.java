package com.ss.android.ugc.aweme.common.widget.scrollablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A vertical layout whose first child (a header) scrolls away before the last child (a list)
 * scrolls: the list's nested scrolls move the layout first, up to the header's height or the
 * max scroll height, whichever is less. The last child is given the room the header frees.
 */
public class ScrollableLayout extends LinearLayout {
    private int maxScrollHeight = Integer.MAX_VALUE;

    public ScrollableLayout(Context context) {
        this(context, null, 0);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    /** How far the layout may scroll at most (px); the scroll is brought back within it. */
    public void setMaxScrollHeight(int maxScrollHeight) {
        this.maxScrollHeight = Math.max(0, maxScrollHeight);
        scrollTo(0, getScrollY());
    }

    /** The top margin (px) of the tabs: the child just above the list (the last child). */
    public void setTabsMarginTop(int marginTop) {
        if (getChildCount() < 2) {
            return;
        }
        View tabs = getChildAt(getChildCount() - 2);
        ViewGroup.LayoutParams params = tabs.getLayoutParams();
        if (params instanceof MarginLayoutParams && ((MarginLayoutParams) params).topMargin != marginTop) {
            ((MarginLayoutParams) params).topMargin = marginTop;
            tabs.setLayoutParams(params);
        }
    }

    public int getMaxScrollHeight() {
        return maxScrollHeight;
    }

    /** How far the layout can scroll now: the header's height, within the max scroll height. */
    public int getScrollRange() {
        if (getChildCount() < 2) {
            return 0;
        }
        return Math.min(maxScrollHeight, getChildAt(0).getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = getChildCount();
        if (count < 2 || MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            return;
        }
        int others = 0;
        for (int i = 0; i < count - 1; i++) {
            others += getChildAt(i).getMeasuredHeight();
        }
        View last = getChildAt(count - 1);
        int height = Math.max(0, getMeasuredHeight() - others + getScrollRange());
        last.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(0, Math.max(0, Math.min(y, getScrollRange())));
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        return (axes & SCROLL_AXIS_VERTICAL) != 0;
    }

    /** Scrolling up: the header goes first. */
    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        if (dy > 0 && getScrollY() < getScrollRange()) {
            int before = getScrollY();
            scrollTo(0, before + dy);
            consumed[1] = getScrollY() - before;
        }
    }

    /** Scrolling down past the list's top: the header comes back. */
    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        if (dyUnconsumed < 0) {
            scrollTo(0, getScrollY() + dyUnconsumed);
        }
    }
}
