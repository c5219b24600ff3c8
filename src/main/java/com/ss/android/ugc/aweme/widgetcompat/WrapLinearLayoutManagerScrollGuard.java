/*
 * Static helpers used by WrapLinearLayoutManager's scroll overrides. Each forwards to the
 * manager's matching safe scroll method and returns 0 on a NullPointerException, without reporting
 * it. For vertical scrolling this catch only sees exceptions raised outside that method's own try
 * block.
 */
package com.ss.android.ugc.aweme.widgetcompat;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

// Runs the guarded scroll calls and treats a NullPointerException as no scroll.
public final class WrapLinearLayoutManagerScrollGuard {
  /**
   * Passed to the PatchProxy.proxy call that opens each helper; a supported result replaces the
   * helper's work.
   */
  public static ChangeQuickRedirect redirectHolder;
  
  /**
   * Horizontal scroll exceptions other than IndexOutOfBoundsException and NullPointerException
   * still propagate to the caller.
   */
  public static int scrollHorizontallyGuarded(WrapLinearLayoutManager paramWrapLinearLayoutManager, int paramInt, RecyclerView.Recycler paramRecycler, RecyclerView.State paramState) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { paramWrapLinearLayoutManager, Integer.valueOf(paramInt), paramRecycler, paramState }, null, redirectHolder, true, 202779);
    if (patchProxyResult.isSupported)
      return ((Integer)patchProxyResult.result).intValue(); 
    try {
      return paramWrapLinearLayoutManager.safeScrollHorizontally(paramInt, paramRecycler, paramState);
    } catch (NullPointerException nullPointerException) {
      return 0;
    } 
  }
  
  /**
   * An IndexOutOfBoundsException or NullPointerException from the superclass scroll is already
   * caught inside safeScrollVertically and turned into 0 there.
   */
  public static int scrollVerticallyGuarded(WrapLinearLayoutManager paramWrapLinearLayoutManager, int paramInt, RecyclerView.Recycler paramRecycler, RecyclerView.State paramState) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { paramWrapLinearLayoutManager, Integer.valueOf(paramInt), paramRecycler, paramState }, null, redirectHolder, true, 202780);
    if (patchProxyResult.isSupported)
      return ((Integer)patchProxyResult.result).intValue(); 
    try {
      return paramWrapLinearLayoutManager.safeScrollVertically(paramInt, paramRecycler, paramState);
    } catch (NullPointerException nullPointerException) {
      return 0;
    } 
  }
}
