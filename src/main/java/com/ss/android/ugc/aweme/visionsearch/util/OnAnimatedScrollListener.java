/*
 * Plays or resets item animations in a RecyclerView according to how much of each item is visible
 * once scrolling settles. Each visible child whose ViewHolder implements AnimatedItem is measured
 * on screen against the list's own bounds along the scroll axis; above the threshold share it gets
 * setAnimated(true) and animate(), otherwise setAnimated(false) and reset(). Updates run when the
 * scroll state turns idle, or from onScrolled when an idle event differs from the last one
 * recorded and moves no more than the touch slop. updateVisibility picks the vertical or
 * horizontal pass from the layout manager, and screen sizes are read once and cached.
 */
package com.ss.android.ugc.aweme.visionsearch.util;

import android.content.Context;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class OnAnimatedScrollListener extends RecyclerView.OnScrollListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Reused buffer for the list's own screen position; each update overwrites it before reading
     * it.
     */
    private int[] location = new int[2];
    /**
     * Created lazily by onScrolled; remembers the last idle scroll state, dx and dy so an
     * identical repeat is ignored. Its -1 defaults never match an idle state of 0, so the first
     * idle call always counts.
     */
    private ScrollStateCache lastScroll;
    /**
     * Screen height and width are cached; 0 means not yet read, so the init methods query UIUtils
     * only while the value is 0.
     */
    private int screenHeight;
    private int screenWidth;
    /**
     * Share of an item along the scroll axis that must be visible; the test is strictly greater,
     * so a share of exactly 0.75 still resets.
     */
    public float threshold = 0.75f;
    private int touchSlop;

    /**
     * Implemented by ViewHolders that take part; the updates call setAnimated before animate or
     * reset, and use getView for the on-screen position.
     */
    public interface AnimatedItem {
        void animate();

        View getView();

        void reset();

        void setAnimated(boolean animated);
    }

    static final class ScrollStateCache {
        public int dx = -1;
        public int dy = -1;
        public int scrollState = -1;
    }

    private OnAnimatedScrollListener(Context context) {
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private void initScreenWidth(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 202071).isSupported && this.screenWidth == 0) {
            this.screenWidth = UIUtils.getScreenWidth(context);
        }
    }

    private void updateVisibility(RecyclerView recyclerView) {
        if (!PatchProxy.proxy(new Object[]{recyclerView}, this, changeQuickRedirect, false, 202075).isSupported) {
            if (isVertical(recyclerView)) {
                updateVertical(recyclerView);
            } else {
                updateHorizontal(recyclerView);
            }
        }
    }

    private void initScreenHeight(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 202076).isSupported && this.screenHeight == 0) {
            this.screenHeight = UIUtils.getScreenHeight(context);
        }
    }

    /**
     * True only for a LinearLayoutManager (subclasses included) or a StaggeredGridLayoutManager
     * whose orientation is 1; a null or any other layout manager is handled as horizontal.
     */
    private boolean isVertical(RecyclerView recyclerView) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{recyclerView}, this, changeQuickRedirect, false, 202073);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return false;
        }
        if (layoutManager instanceof LinearLayoutManager) {
            if (((LinearLayoutManager) layoutManager).getOrientation() == 1) {
                return true;
            }
            return false;
        } else if (!(layoutManager instanceof StaggeredGridLayoutManager) || ((StaggeredGridLayoutManager) layoutManager).getOrientation() != 1) {
            return false;
        } else {
            return true;
        }
    }

    private void updateHorizontal(RecyclerView recyclerView) {
        if (!PatchProxy.proxy(new Object[]{recyclerView}, this, changeQuickRedirect, false, 202072).isSupported) {
            initScreenWidth(recyclerView.getContext());
            initScreenHeight(recyclerView.getContext());
            recyclerView.getLocationOnScreen(this.location);
            int childCount = recyclerView.getChildCount();
            int left = this.location[0];
            int right = recyclerView.getWidth() + left;
            int height = recyclerView.getHeight();
            // When the list itself is mostly off screen, every item is reset.
            int offScreen = 0;
            // Example with height 400: a top at -100 gives -100 + 100 = 0, so off screen; with
            // screen height 2000, a top at 1800 leaves 200, not more than half of 400, so also off
            // screen.
            if (this.location[1] + (height >> 2) <= 0 || this.screenHeight - this.location[1] <= height >> 1) {
                offScreen = 1;
            }
            for (int index = 0; index < childCount; index++) {
                RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(recyclerView.getChildAt(index));
                if (childViewHolder instanceof AnimatedItem) {
                    AnimatedItem animatedItem = (AnimatedItem) childViewHolder;
                    if (offScreen == 0) {
                        View itemView = animatedItem.getView();
                        int[] itemLocation = new int[2];
                        itemView.getLocationOnScreen(itemLocation);
                        int itemLeft = itemLocation[0];
                        int itemRight = itemView.getWidth() + itemLeft;
                        // An item that overflows the list on both sides gets animate() here, and
                        // the ratio test below still runs and makes the last call.
                        if (itemLeft < left && itemRight > right) {
                            animatedItem.setAnimated(true);
                            animatedItem.animate();
                        }
                        float itemWidth = (float) itemView.getWidth();
                        // Visible width is clipped by whichever list edge the item crosses.
                        // Example: width 200, itemLeft -50 and left 0 give 150 / 200 = 0.75, not
                        // above 0.75, so the item resets; an item fully outside gives a negative
                        // share and resets too.
                        float visibleWidth = itemLeft < left ? (float) (itemRight - left) : itemRight > right ? (float) (right - itemLeft) : itemWidth;
                        if (visibleWidth / itemWidth > this.threshold) {
                            animatedItem.setAnimated(true);
                            animatedItem.animate();
                            // Skips the reset that follows, which runs for an off-screen list or
                            // an item at or below the threshold.
                            continue;
                        }
                    }
                    animatedItem.setAnimated(false);
                    animatedItem.reset();
                }
            }
        }
    }

    /**
     * Same test as updateHorizontal but along the y axis, and without checking whether the list
     * itself is off screen.
     */
    private void updateVertical(RecyclerView recyclerView) {
        if (!PatchProxy.proxy(new Object[]{recyclerView}, this, changeQuickRedirect, false, 202078).isSupported) {
            initScreenHeight(recyclerView.getContext());
            recyclerView.getLocationOnScreen(this.location);
            int childCount = recyclerView.getChildCount();
            int top = this.location[1];
            int bottom = recyclerView.getHeight() + top;
            for (int index = 0; index < childCount; index++) {
                RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(recyclerView.getChildAt(index));
                if (childViewHolder instanceof AnimatedItem) {
                    AnimatedItem animatedItem = (AnimatedItem) childViewHolder;
                    View itemView = animatedItem.getView();
                    int[] itemLocation = new int[2];
                    itemView.getLocationOnScreen(itemLocation);
                    int itemTop = itemLocation[1];
                    int itemBottom = itemView.getHeight() + itemTop;
                    if (itemTop < top && itemBottom > bottom) {
                        animatedItem.setAnimated(true);
                        animatedItem.animate();
                    }
                    float itemHeight = (float) itemView.getHeight();
                    // Example: list top 0 and bottom 340, item height 300 with itemTop 100 gives
                    // 340 - 100 = 240, and 240 / 300 = 0.8 exceeds 0.75, so the item animates.
                    float visibleHeight = itemTop < top ? (float) (itemBottom - top) : itemBottom > bottom ? (float) (bottom - itemTop) : itemHeight;
                    if (visibleHeight / itemHeight > this.threshold) {
                        animatedItem.setAnimated(true);
                        animatedItem.animate();
                    } else {
                        animatedItem.setAnimated(false);
                        animatedItem.reset();
                    }
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (!PatchProxy.proxy(new Object[]{recyclerView, Integer.valueOf(newState)}, this, changeQuickRedirect, false, 202070).isSupported) {
            super.onScrollStateChanged(recyclerView, newState);
            // 0 is the idle state, so items are evaluated again once scrolling stops.
            if (newState == 0) {
                updateVisibility(recyclerView);
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (!PatchProxy.proxy(new Object[]{recyclerView, Integer.valueOf(dx), Integer.valueOf(dy)}, this, changeQuickRedirect, false, 202074).isSupported) {
            int scrollState = recyclerView.getScrollState();
            boolean changed = false;
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(scrollState), Integer.valueOf(dx), Integer.valueOf(dy)}, this, changeQuickRedirect, false, 202077);
            if (proxy.isSupported) {
                changed = ((Boolean) proxy.result).booleanValue();
            } else {
                if (this.lastScroll == null) {
                    this.lastScroll = new ScrollStateCache();
                }
                // Only an idle scroll that differs from the last recorded one counts.
                if (scrollState == 0 && !(this.lastScroll.scrollState == scrollState && this.lastScroll.dx == dx && this.lastScroll.dy == dy)) {
                    this.lastScroll.scrollState = scrollState;
                    this.lastScroll.dx = dx;
                    this.lastScroll.dy = dy;
                    changed = true;
                }
            }
            if (changed) {
                // Takes the movement along the scroll axis. Example with touch slop 16: dy 10
                // refreshes the items, while dy 40 does not and waits for the idle state change.
                int delta = dx;
                if (isVertical(recyclerView)) {
                    delta = dy;
                }
                if (Math.abs(delta) <= this.touchSlop) {
                    updateVisibility(recyclerView);
                }
            }
        }
    }

    /**
     * Reads the touch slop through the private constructor, then replaces the default threshold.
     * Since the visible share can't exceed 1, a threshold of 1 or more means the ratio test never
     * passes.
     */
    public OnAnimatedScrollListener(Context context, float threshold) {
        this(context);
        // An item animates once this share of it is visible along the scroll axis.
        this.threshold = threshold;
    }
}
