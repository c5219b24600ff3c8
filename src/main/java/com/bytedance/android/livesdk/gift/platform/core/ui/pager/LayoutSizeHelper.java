/*
 * Gives callers one API for measuring positions and sizes along a RecyclerView.LayoutManager's
 * axis, so they need not branch on orientation. createHorizontal maps start and end onto left,
 * right, widths and horizontal padding, and createVertical maps them onto top, bottom, heights and
 * vertical padding. Decorated values come from the layout manager, which counts item-decoration
 * insets, and are widened by the child's margins. Each method first offers the call to PatchProxy
 * and returns the patched value when isSupported is true; only otherwise does it compute from the
 * layout manager.
 */
package com.bytedance.android.livesdk.gift.platform.core.ui.pager;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class LayoutSizeHelper {
    /**
     * Read by PatchProxy.proxy in the outer class's static methods; each anonymous subclass
     * declares its own static field of the same name, which hides this one inside its methods.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Source of every size; the getters read it on each call, so results follow the manager's
     * current size and padding.
     */
    protected final RecyclerView.LayoutManager layoutManager;
    final Rect tempRect;
    private int lastOffset;

    /**
     * Creates a LayoutSizeHelper that measures along the horizontal axis.
     *
     * @param layoutManager The LayoutManager to attach to.
     * @return New LayoutSizeHelper
     */
    public static LayoutSizeHelper createHorizontal(RecyclerView.LayoutManager layoutManager) {
        // A static method, so there is no instance to pass and the receiver argument is null.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{layoutManager}, null, patchRedirect, true, 31752);
        if (proxyResult.isSupported) {
            return (LayoutSizeHelper) proxyResult.result;
        }
        // Anonymous subclass; it may call the private constructor only because it is nested inside
        // LayoutSizeHelper.
        return new LayoutSizeHelper(layoutManager) {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final int getStartAfterPadding() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 31727);
                if (proxyResult.isSupported) {
                    return (Integer) proxyResult.result;
                }
                // Content begins after the left padding: paddingLeft 16 gives 16.
                return this.layoutManager.getPaddingLeft();
            }

            @Override
            public final int getDecoratedStart(View view) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 31729);
                if (proxyResult.isSupported) {
                    return (Integer) proxyResult.result;
                }
                RecyclerView.LayoutParams params =
                        (RecyclerView.LayoutParams) view.getLayoutParams();
                // The decorated left already includes decoration insets; subtracting leftMargin
                // moves to the outer margin edge, e.g. decorated left 100 with leftMargin 8 gives
                // 92.
                return this.layoutManager.getDecoratedLeft(view) - params.leftMargin;
            }

            @Override
            public final int getEndAfterPadding() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 31726);
                if (proxyResult.isSupported) {
                    return (Integer) proxyResult.result;
                }
                // Full width minus the right padding. getTotalSpace is the width with
                // both paddings removed.
                return this.layoutManager.getWidth() - this.layoutManager.getPaddingRight();
            }

            @Override
            public final int getDecoratedEnd(View view) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 31728);
                if (proxyResult.isSupported) {
                    return (Integer) proxyResult.result;
                }
                RecyclerView.LayoutParams params =
                        (RecyclerView.LayoutParams) view.getLayoutParams();
                // Adds the right margin to the decorated right: 300 with rightMargin 8 gives 308,
                // so this child spans 308 - 92 = 216.
                return this.layoutManager.getDecoratedRight(view) + params.rightMargin;
            }

            @Override
            public final int getTotalSpace() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 31725);
                if (proxyResult.isSupported) {
                    return (Integer) proxyResult.result;
                }
                // Equals getEndAfterPadding() - getStartAfterPadding(): width 1080 with paddings
                // 16 and 24 gives 1040.
                return this.layoutManager.getWidth() - this.layoutManager.getPaddingLeft() - this.layoutManager.getPaddingRight();
            }

            @Override
            public final int getDecoratedMeasurement(View view) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 31724);
                if (proxyResult.isSupported) {
                    return (Integer) proxyResult.result;
                }
                RecyclerView.LayoutParams params =
                        (RecyclerView.LayoutParams) view.getLayoutParams();
                // Built from the measured width rather than the laid-out edges, so it is usable
                // once the child is measured; decorated measured width 200 with margins 8 and 8
                // gives 216, the same as end minus start when the child is laid out at that width.
                return this.layoutManager.getDecoratedMeasuredWidth(view) + params.leftMargin
                        + params.rightMargin;
            }
        };
    }

    /**
     * Creates a LayoutSizeHelper that measures along the vertical axis.
     *
     * @param layoutManager The LayoutManager to attach to.
     * @return New LayoutSizeHelper
     */
    public static LayoutSizeHelper createVertical(RecyclerView.LayoutManager layoutManager) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{layoutManager}, null, patchRedirect, true, 31755);
        if (proxyResult.isSupported) {
            return (LayoutSizeHelper) proxyResult.result;
        }
        return new LayoutSizeHelper(layoutManager) {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final int getStartAfterPadding() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 31742);
                if (proxyResult.isSupported) {
                    return (Integer) proxyResult.result;
                }
                // The vertical counterpart of the left padding: content begins below the top
                // padding.
                return this.layoutManager.getPaddingTop();
            }

            @Override
            public final int getDecoratedStart(View view) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 31744);
                if (proxyResult.isSupported) {
                    return (Integer) proxyResult.result;
                }
                RecyclerView.LayoutParams params =
                        (RecyclerView.LayoutParams) view.getLayoutParams();
                // Decorated top minus topMargin: 40 with topMargin 4 gives 36.
                return this.layoutManager.getDecoratedTop(view) - params.topMargin;
            }

            @Override
            public final int getEndAfterPadding() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 31741);
                if (proxyResult.isSupported) {
                    return (Integer) proxyResult.result;
                }
                // Full height minus the bottom padding, matching the horizontal
                // getEndAfterPadding.
                return this.layoutManager.getHeight() - this.layoutManager.getPaddingBottom();
            }

            @Override
            public final int getDecoratedEnd(View view) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 31743);
                if (proxyResult.isSupported) {
                    return (Integer) proxyResult.result;
                }
                RecyclerView.LayoutParams params =
                        (RecyclerView.LayoutParams) view.getLayoutParams();
                // Decorated bottom plus bottomMargin: 140 with bottomMargin 4 gives 144, a span of
                // 108 with the start above.
                return this.layoutManager.getDecoratedBottom(view) + params.bottomMargin;
            }

            @Override
            public final int getTotalSpace() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 31740);
                if (proxyResult.isSupported) {
                    return (Integer) proxyResult.result;
                }
                // Height 1920 with paddings 10 and 30 gives 1880, which is getEndAfterPadding()
                // 1890 minus getStartAfterPadding() 10.
                return this.layoutManager.getHeight() - this.layoutManager.getPaddingTop() - this.layoutManager.getPaddingBottom();
            }

            @Override
            public final int getDecoratedMeasurement(View view) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 31739);
                if (proxyResult.isSupported) {
                    return (Integer) proxyResult.result;
                }
                RecyclerView.LayoutParams params =
                        (RecyclerView.LayoutParams) view.getLayoutParams();
                // Decorated measured height plus both vertical margins, which matches end minus
                // start for a child laid out at its measured height.
                return this.layoutManager.getDecoratedMeasuredHeight(view) + params.topMargin
                        + params.bottomMargin;
            }
        };
    }

    /**
     * Private, so instances come only from the two factories above, and each holds one fixed
     * layout manager.
     */
    private LayoutSizeHelper(RecyclerView.LayoutManager layoutManager) {
        this.lastOffset = Integer.MIN_VALUE;
        this.tempRect = new Rect();
        this.layoutManager = layoutManager;
    }

    /**
     * Coordinate where content begins on this axis, inside the start padding.
     */
    public abstract int getStartAfterPadding();

    /**
     * Outer start edge of a child, taking in decoration insets and the start margin, in the layout
     * manager's coordinates.
     */
    public abstract int getDecoratedStart(View view);

    /**
     * Coordinate where content ends on this axis, inside the end padding.
     */
    public abstract int getEndAfterPadding();

    /**
     * Outer end edge of a child, taking in decoration insets and the end margin.
     */
    public abstract int getDecoratedEnd(View view);

    /**
     * Room for content on this axis with both paddings removed.
     */
    public abstract int getTotalSpace();

    /**
     * A child's full extent on this axis: decorated measured size plus both margins.
     */
    public abstract int getDecoratedMeasurement(View view);
}
