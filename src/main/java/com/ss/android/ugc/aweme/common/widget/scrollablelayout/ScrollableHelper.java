/*
 * Tells a scrolling container whether its current scrollable child is at the top, and passes a
 * vertical fling on to that child. The child comes from viewProvider when one is set, otherwise
 * from defaultView. isTop dispatches on the view's type to a static check per kind of view, and
 * fling calls each type's own fling method. For a type it does not handle, isTop throws
 * IllegalStateException and fling does nothing.
 */
package com.ss.android.ugc.aweme.common.widget.scrollablelayout;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ScrollableHelper {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Used only when viewProvider is null.
     */
    public View defaultView;

    /**
     * The platform API level, read once when the helper is created and used to choose the
     * AbsListView fling path.
     */
    private int sdkInt = Build.VERSION.SDK_INT;

    public ScrollableViewProvider viewProvider;

    /**
     * Lets custom views report their own top state; isTop consults it only after the AdapterView
     * and ScrollView checks.
     */
    public interface ScrollableChild {
        boolean isAtTop();
    }

    private static boolean isAdapterViewTop(AdapterView adapterView) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{adapterView}, null, quickRedirect, true, 78423);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        } else if (adapterView == null) {
            return false;
        } else {
            int firstVisiblePosition = adapterView.getFirstVisiblePosition();
            View childAt = adapterView.getChildAt(0);
            // An adapter view with no children counts as at the top; otherwise position 0 must be
            // first visible with its top edge at exactly 0, so a top of -1 means scrolled.
            if (childAt == null || (firstVisiblePosition == 0 && childAt.getTop() == 0)) {
                return true;
            }
            return false;
        }
    }

    private View getCurrentScrollableView() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 78420);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        } else if (this.viewProvider != null) {
            return this.viewProvider.getScrollableView();
        } else {
            return this.defaultView;
        }
    }

    public final void fling(int velocityY, int distance, int duration) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(velocityY), Integer.valueOf(distance), Integer.valueOf(duration)}, this, quickRedirect, false, 78424).isSupported) {
            return;
        }
        View scrollableView = getCurrentScrollableView();
        if (scrollableView instanceof AbsListView) {
            AbsListView absListView = (AbsListView) scrollableView;
            // AbsListView.fling is only available from API 21
            if (this.sdkInt >= 21) {
                absListView.fling(velocityY);
            } else {
                // Below API 21 the helper scrolls by the given distance and duration instead of
                // using the velocity.
                absListView.smoothScrollBy(distance, duration);
            }
        } else if (scrollableView instanceof ScrollView) {
            ((ScrollView) scrollableView).fling(velocityY);
        } else if (scrollableView instanceof RecyclerView) {
            ((RecyclerView) scrollableView).fling(0, velocityY);
        } else if (scrollableView instanceof WebView) {
            ((WebView) scrollableView).flingScroll(0, velocityY);
        }
    }

    private static boolean isRecyclerViewTop(RecyclerView recyclerView) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{recyclerView}, null, quickRedirect, true, 78419);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        } else if (recyclerView == null) {
            return false;
        } else {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // GridLayoutManager extends LinearLayoutManager and is covered here; every other
            // layout manager reports not at top.
            if (layoutManager instanceof LinearLayoutManager) {
                int findFirstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                View childAt = recyclerView.getChildAt(0);
                if (childAt == null) {
                    return true;
                }
                // The first child counts as at the top once its top edge is at or below its own
                // top margin; RecyclerView child params are MarginLayoutParams, so the cast holds.
                if (findFirstVisibleItemPosition == 0 && childAt.getTop() >= ((ViewGroup.MarginLayoutParams) childAt.getLayoutParams()).topMargin) {
                    return true;
                }
            }
            return false;
        }
    }

    private static boolean isWebViewTop(WebView webView) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{webView}, null, quickRedirect, true, 78422);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        } else if (webView == null || webView.getScrollY() > 0) {
            return false;
        } else {
            return true;
        }
    }

    private static boolean isScrollViewTop(ScrollView scrollView) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{scrollView}, null, quickRedirect, true, 78421);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        } else if (scrollView == null || scrollView.getScrollY() > 0) {
            return false;
        } else {
            return true;
        }
    }

    public final boolean isTop() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 78418);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        View scrollableView = getCurrentScrollableView();
        if (scrollableView == null) {
            return false;
        }
        // Order matters: a ScrollView or AdapterView that also implements ScrollableChild is
        // judged by its type check and never by isAtTop.
        if (scrollableView instanceof AdapterView) {
            return isAdapterViewTop((AdapterView) scrollableView);
        }
        if (scrollableView instanceof ScrollView) {
            return isScrollViewTop((ScrollView) scrollableView);
        }
        if (scrollableView instanceof ScrollableChild) {
            return ((ScrollableChild) scrollableView).isAtTop();
        }
        if (scrollableView instanceof RecyclerView) {
            return isRecyclerViewTop((RecyclerView) scrollableView);
        }
        if (scrollableView instanceof WebView) {
            return isWebViewTop((WebView) scrollableView);
        }
        throw new IllegalStateException("scrollableView must be a instance of AdapterView|ScrollView|RecyclerView");
    }
}
