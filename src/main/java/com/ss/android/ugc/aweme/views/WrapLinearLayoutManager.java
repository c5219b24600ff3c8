/*
 * A LinearLayoutManager that keeps the current adapter and shields layout, scrolling and focus
 * search from exceptions thrown by the base class. Scroll calls go out to static guards in
 * WrapLinearLayoutManager$2, which come back to safeScrollVerticallyBy or safeScrollHorizontallyBy
 * to call the base scroll. Caught exceptions are reported tagged with the adapter's class name,
 * and index or argument exceptions are rewrapped so that name is also their message. Some
 * NullPointerException paths also post a UI-thread task built from the adapter. With no adapter
 * known, failures are swallowed without a report.
 */
package com.ss.android.ugc.aweme.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.Recycler;
import androidx.recyclerview.widget.RecyclerView.State;

import bolts.Task;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.framework.report.ExceptionReporter;

public class WrapLinearLayoutManager extends LinearLayoutManager {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set from onAdapterChanged and null until an adapter is attached or after it is replaced by
     * null. Every report call checks it first.
     */
    Adapter adapter;

    public WrapLinearLayoutManager(Context context) {
        super(context);
    }

    public WrapLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public WrapLinearLayoutManager(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
    }

    /**
     * Returns a new exception whose message is the adapter's class name and whose cause is the
     * original. With no adapter, the original is returned unchanged.
     */
    private IndexOutOfBoundsException wrapIndexException(IndexOutOfBoundsException indexOutOfBoundsException) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{indexOutOfBoundsException}, this, patchRedirect, false, 201463);
        if (proxy.isSupported) {
            return (IndexOutOfBoundsException) proxy.result;
        }
        if (this.adapter == null) {
            return indexOutOfBoundsException;
        }
        IndexOutOfBoundsException indexOutOfBoundsException2 = new IndexOutOfBoundsException(this.adapter.getClass().getName());
        indexOutOfBoundsException2.initCause(indexOutOfBoundsException);
        return indexOutOfBoundsException2;
    }

    /**
     * Does nothing for a null adapter. Otherwise it schedules a WrapLinearLayoutManager$1 made
     * from the adapter on the bolts UI thread executor, so that task runs on the main thread even
     * when this is called from elsewhere.
     */
    public static void refreshAdapterOnUiThread(Adapter adapter) {
        if (!PatchProxy.proxy(new Object[]{adapter}, null, patchRedirect, true, 201458).isSupported && adapter != null) {
            Task.call(new WrapLinearLayoutManager$1(adapter), Task.UI_THREAD_EXECUTOR);
        }
    }

    /**
     * Calls the base vertical scroll directly, bypassing this class's override, so the guard path
     * does not loop back into itself.
     */
    public final int safeScrollVerticallyBy(int dy, Recycler recycler, State state) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(dy), recycler, state}, this, patchRedirect, false, 201460);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        try {
            return super.scrollVerticallyBy(dy, recycler, state);
        } catch (IndexOutOfBoundsException e) {
            if (this.adapter != null) {
                ExceptionReporter.report(this.adapter.getClass().getName(), wrapIndexException(e));
            }
            return 0;
        } catch (NullPointerException e2) {
            if (this.adapter == null) {
                return 0;
            }
            ExceptionReporter.report(this.adapter.getClass().getName(), e2);
            refreshAdapterOnUiThread(this.adapter);
            return 0;
        }
    }

    /**
     * Works like the vertical form, but only IndexOutOfBoundsException is handled here. A
     * NullPointerException propagates to the guard in WrapLinearLayoutManager$2.
     */
    public final int safeScrollHorizontallyBy(int dx, Recycler recycler, State state) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(dx), recycler, state}, this, patchRedirect, false, 201454);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        try {
            return super.scrollHorizontallyBy(dx, recycler, state);
        } catch (IndexOutOfBoundsException e) {
            if (this.adapter != null) {
                ExceptionReporter.report(this.adapter.getClass().getName(), wrapIndexException(e));
            }
            return 0;
        }
    }

    @Override
    public void onAdapterChanged(Adapter adapter, Adapter adapter2) {
        // The base handling runs before the new adapter is stored, and from then on reports name
        // adapter2's class.
        if (!PatchProxy.proxy(new Object[]{adapter, adapter2}, this, patchRedirect, false, 201455).isSupported) {
            super.onAdapterChanged(adapter, adapter2);
            this.adapter = adapter2;
        }
    }

    /**
     * On an index failure this returns null, which RecyclerView treats as no focus target found.
     */
    @Override
    public View onFocusSearchFailed(View view, int direction, Recycler recycler, State state) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, Integer.valueOf(direction), recycler, state}, this, patchRedirect, false, 201462);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        try {
            return super.onFocusSearchFailed(view, direction, recycler, state);
        } catch (IndexOutOfBoundsException e) {
            if (this.adapter != null) {
                ExceptionReporter.report(this.adapter.getClass().getName(), wrapIndexException(e));
            }
            return null;
        }
    }

    /**
     * A failed layout pass is reported and abandoned, leaving the children as they were when the
     * base class threw. Each of the three caught exception kinds is reported in its own way.
     */
    @Override
    public void onLayoutChildren(Recycler recycler, State state) {
        if (!PatchProxy.proxy(new Object[]{recycler, state}, this, patchRedirect, false, 201456).isSupported) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                if (this.adapter != null) {
                    ExceptionReporter.report(this.adapter.getClass().getName(), wrapIndexException(e));
                }
            } catch (IllegalArgumentException e2) {
                if (this.adapter != null) {
                    ExceptionReporter.report(this.adapter.getClass().getName(), wrapIllegalArgumentException(e2));
                }
            } catch (NullPointerException e3) {
                // Only the null-pointer case also schedules the refresh task.
                if (this.adapter != null) {
                    ExceptionReporter.report(this.adapter.getClass().getName(), e3);
                    refreshAdapterOnUiThread(this.adapter);
                }
            }
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, Recycler recycler, State state) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(dx), recycler, state}, this, patchRedirect, false, 201461);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Routed through a guard that turns a NullPointerException into no scroll.
        return WrapLinearLayoutManager$2.scrollHorizontallyGuarded(this, dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, Recycler recycler, State state) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(dy), recycler, state}, this, patchRedirect, false, 201459);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Goes through scrollVerticallyGuarded, which returns 0 for a NullPointerException
        // escaping safeScrollVerticallyBy.
        return WrapLinearLayoutManager$2.scrollVerticallyGuarded(this, dy, recycler, state);
    }

    /**
     * Unlike wrapIndexException, this passes the cause to the constructor directly. The message is
     * again the adapter's class name, and with no adapter the original is returned.
     */
    private IllegalArgumentException wrapIllegalArgumentException(IllegalArgumentException illegalArgumentException) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{illegalArgumentException}, this, patchRedirect, false, 201457);
        if (proxy.isSupported) {
            return (IllegalArgumentException) proxy.result;
        }
        if (this.adapter == null) {
            return illegalArgumentException;
        }
        return new IllegalArgumentException(this.adapter.getClass().getName(), illegalArgumentException);
    }
}
