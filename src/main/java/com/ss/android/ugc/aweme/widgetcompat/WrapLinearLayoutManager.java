/*
 * A LinearLayoutManager that keeps layout, scroll and focus-search failures from crashing the
 * RecyclerView. The overridden layout, scroll and focus-search methods run the superclass work
 * inside a try block. They report a caught exception under the current adapter's class name and
 * return a neutral result (0, null or nothing). The adapter field is set only by onAdapterChanged
 * and read by every handler, so nothing is reported while no adapter is recorded. After a
 * NullPointerException during layout or vertical scrolling, notifyAdapterChanged queues
 * notifyDataSetChanged on the UI thread to rebuild the list.
 */
package com.ss.android.ugc.aweme.widgetcompat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bolts.Task;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.framework.report.ExceptionReporter;

import java.util.concurrent.Callable;

public class WrapLinearLayoutManager extends LinearLayoutManager {
  /**
   * Passed to every PatchProxy.proxy call in this class. When that call reports isSupported, the
   * method returns the proxy's result and skips its own body.
   */
  public static ChangeQuickRedirect redirectHolder;
  /**
   * Adapter last handed to onAdapterChanged, or null before that or after removal. It is used as
   * the report key and as the argument to notifyAdapterChanged.
   */
  RecyclerView.Adapter adapter;
  public WrapLinearLayoutManager(Context paramContext) {
    super(paramContext);
  }

  public WrapLinearLayoutManager(Context paramContext, AttributeSet paramAttributeSet, int paramInt1, int paramInt2) {
    super(paramContext, paramAttributeSet, paramInt1, paramInt2);
  }

  /**
   * Swaps the exception for a new one whose message is the adapter's class name and whose cause is
   * the original, so the report names the adapter whose positions went out of range. With no
   * adapter, the original is returned unchanged.
   */
  private IndexOutOfBoundsException wrapException(IndexOutOfBoundsException paramIndexOutOfBoundsException) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { paramIndexOutOfBoundsException }, this, redirectHolder, false, 202790);
    if (patchProxyResult.isSupported)
      return (IndexOutOfBoundsException)patchProxyResult.result;
    RecyclerView.Adapter adapter = this.adapter;
    IndexOutOfBoundsException indexOutOfBoundsException = paramIndexOutOfBoundsException;
    if (adapter != null) {
      indexOutOfBoundsException = new IndexOutOfBoundsException(adapter.getClass().getName());
      indexOutOfBoundsException.initCause(paramIndexOutOfBoundsException);
    } 
    return indexOutOfBoundsException;
  }

  /**
   * A null adapter is ignored. The refresh is queued on the bolts UI thread executor instead of
   * run inline, so it does not re-enter the layout or scroll call that failed.
   */
  public static void notifyAdapterChanged(final RecyclerView.Adapter adapter) {
    if (PatchProxy.proxy(new Object[] { adapter }, null, redirectHolder, true, 202785).isSupported)
      return; 
    if (adapter == null)
      return; 
    Task.call(new Callable() {

        public static ChangeQuickRedirect redirectHolder;

        private Void notifyData() {
          PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, redirectHolder, false, 202778);
          if (patchProxyResult.isSupported)
            return (Void)patchProxyResult.result; 
          try {
            adapter.notifyDataSetChanged();
          } catch (Exception exception) {
            // Any failure of the refresh itself is reported and swallowed, so the queued task
            // completes with null.
            ExceptionReporter.report(adapter.getClass().getName(), exception);
          } 
          return null;
        }

        @Override
        public final Object call() throws Exception {
          return notifyData();
        }
      },  Task.UI_THREAD_EXECUTOR);
  }

  /**
   * Vertical scroll body reached through scrollVerticallyBy and the guard. It returns the distance
   * the superclass scrolled, or 0 when it throws, so a failed scroll reads as no movement.
   */
  public final int safeScrollVertically(int paramInt, RecyclerView.Recycler paramRecycler, RecyclerView.State paramState) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { Integer.valueOf(paramInt), paramRecycler, paramState }, this, redirectHolder, false, 202787);
    if (patchProxyResult.isSupported)
      return ((Integer)patchProxyResult.result).intValue(); 
    try {
      return super.scrollVerticallyBy(paramInt, paramRecycler, paramState);
    } catch (IndexOutOfBoundsException indexOutOfBoundsException) {
      RecyclerView.Adapter adapter = this.adapter;
      if (adapter != null)
        ExceptionReporter.report(adapter.getClass().getName(), wrapException(indexOutOfBoundsException)); 
      return 0;
    } catch (NullPointerException nullPointerException) {
      RecyclerView.Adapter adapter = this.adapter;
      if (adapter != null) {
        ExceptionReporter.report(adapter.getClass().getName(), nullPointerException);
        // Besides reporting, the adapter is told its data changed, which schedules a full relayout
        // from fresh data.
        notifyAdapterChanged(this.adapter);
      } 
      return 0;
    } 
  }

  /**
   * Horizontal counterpart of safeScrollVertically that catches only IndexOutOfBoundsException. A
   * NullPointerException escapes to WrapLinearLayoutManagerScrollGuard, which returns 0 without
   * reporting or refreshing.
   */
  public final int safeScrollHorizontally(int paramInt, RecyclerView.Recycler paramRecycler, RecyclerView.State paramState) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { Integer.valueOf(paramInt), paramRecycler, paramState }, this, redirectHolder, false, 202781);
    if (patchProxyResult.isSupported)
      return ((Integer)patchProxyResult.result).intValue(); 
    try {
      return super.scrollHorizontallyBy(paramInt, paramRecycler, paramState);
    } catch (IndexOutOfBoundsException indexOutOfBoundsException) {
      RecyclerView.Adapter adapter = this.adapter;
      if (adapter != null)
        ExceptionReporter.report(adapter.getClass().getName(), wrapException(indexOutOfBoundsException)); 
      return 0;
    } 
  }

  @Override
  public void onAdapterChanged(RecyclerView.Adapter paramAdapter1, RecyclerView.Adapter paramAdapter2) {
    if (PatchProxy.proxy(new Object[] { paramAdapter1, paramAdapter2 }, this, redirectHolder, false, 202782).isSupported)
      return; 
    super.onAdapterChanged(paramAdapter1, paramAdapter2);
    // Recorded after the superclass call. paramAdapter2 is the new adapter and is null when the
    // adapter is removed, which turns reporting off.
    this.adapter = paramAdapter2;
  }

  @Override
  public View onFocusSearchFailed(View paramView, int paramInt, RecyclerView.Recycler paramRecycler, RecyclerView.State paramState) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { paramView, Integer.valueOf(paramInt), paramRecycler, paramState }, this, redirectHolder, false, 202789);
    if (patchProxyResult.isSupported)
      return (View)patchProxyResult.result; 
    try {
      return super.onFocusSearchFailed(paramView, paramInt, paramRecycler, paramState);
    } catch (IndexOutOfBoundsException indexOutOfBoundsException) {
      RecyclerView.Adapter adapter = this.adapter;
      if (adapter != null)
        ExceptionReporter.report(adapter.getClass().getName(), wrapException(indexOutOfBoundsException)); 
      // Null tells the RecyclerView that no view takes focus.
      return null;
    } 
  }

  @Override
  public void onLayoutChildren(RecyclerView.Recycler paramRecycler, RecyclerView.State paramState) {
    if (PatchProxy.proxy(new Object[] { paramRecycler, paramState }, this, redirectHolder, false, 202783).isSupported)
      return; 
    try {
      super.onLayoutChildren(paramRecycler, paramState);
      // Every catch below returns normally, so a failed layout pass ends quietly; only the
      // NullPointerException path also queues a data refresh.
      return;
    } catch (IndexOutOfBoundsException indexOutOfBoundsException) {
      RecyclerView.Adapter adapter = this.adapter;
      if (adapter != null) {
        ExceptionReporter.report(adapter.getClass().getName(), wrapException(indexOutOfBoundsException));
        return;
      } 
      return;
    } catch (IllegalArgumentException illegalArgumentException) {
      RecyclerView.Adapter adapter = this.adapter;
      if (adapter != null) {
        String adapterName = adapter.getClass().getName();
        // Inline counterpart of wrapException for IllegalArgumentException, with its own proxy
        // check. It keeps the original exception as the cause.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { illegalArgumentException }, this, redirectHolder, false, 202784);
        IllegalArgumentException wrappedException;
        if (patchProxyResult.isSupported) {
          wrappedException = (IllegalArgumentException)patchProxyResult.result;
        } else {
          // Attach the adapter's class name to the exception
          RecyclerView.Adapter currentAdapter = this.adapter;
          wrappedException = illegalArgumentException;
          if (currentAdapter != null)
            wrappedException = new IllegalArgumentException(currentAdapter.getClass().getName(), illegalArgumentException);
        }
        ExceptionReporter.report(adapterName, wrappedException);
      }
      return;
    } catch (NullPointerException nullPointerException) {
      RecyclerView.Adapter adapter = this.adapter;
      if (adapter != null) {
        ExceptionReporter.report(adapter.getClass().getName(), nullPointerException);
        notifyAdapterChanged(this.adapter);
      } 
      return;
    } 
  }

  @Override
  public int scrollHorizontallyBy(int paramInt, RecyclerView.Recycler paramRecycler, RecyclerView.State paramState) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { Integer.valueOf(paramInt), paramRecycler, paramState }, this, redirectHolder, false, 202788);
    if (patchProxyResult.isSupported)
      return ((Integer)patchProxyResult.result).intValue(); 
    // The guard calls back into safeScrollHorizontally, and its NullPointerException catch is the
    // only one on the horizontal path.
    return WrapLinearLayoutManagerScrollGuard.scrollHorizontallyGuarded(this, paramInt, paramRecycler, paramState);
  }

  @Override
  public int scrollVerticallyBy(int paramInt, RecyclerView.Recycler paramRecycler, RecyclerView.State paramState) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { Integer.valueOf(paramInt), paramRecycler, paramState }, this, redirectHolder, false, 202786);
    if (patchProxyResult.isSupported)
      return ((Integer)patchProxyResult.result).intValue(); 
    // The guard calls back into safeScrollVertically, whose own catches already handle the common
    // failures.
    return WrapLinearLayoutManagerScrollGuard.scrollVerticallyGuarded(this, paramInt, paramRecycler, paramState);
  }
}
