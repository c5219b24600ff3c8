/*
 * Linear layout manager whose smooth scrolls take a fixed time per physical inch, so scroll speed
 * looks the same across screen densities. One LinearSmoothScroller is created lazily and reused,
 * with its direction taken from this manager.
 */
package com.ss.android.ugc.aweme.feed.ui;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * LinearLayoutManager whose {@link #smoothScrollToPosition(RecyclerView,
 * RecyclerView.State, int)} scrolls at a fixed time per inch of screen,
 * so the speed is the same on screens of different densities.
 */
public class SpeedLinearLayoutManager extends LinearLayoutManager {
  public static ChangeQuickRedirect patchRedirect;
  /**
   * Time to scroll one inch; divided by densityDpi to get a per-pixel time.
   */
  private static final float MILLISECONDS_PER_INCH = 300f;
  private RecyclerView.SmoothScroller smoothScroller;

  public SpeedLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
    super(context, orientation, reverseLayout);
  }

  public SpeedLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
    if (PatchProxy.proxy(new Object[]{recyclerView, state, position},this,patchRedirect,false,105114) .isSupported){
      return;
    }
    // Negative targets are clamped to the first item.
    if (position < 0) position = 0;
    // Created once, with the context of the first RecyclerView passed in, and reused for every
    // later smooth scroll.
    if (smoothScroller == null){
      smoothScroller = new LinearSmoothScroller(recyclerView.getContext()){
        public static ChangeQuickRedirect patchRedirect;

        @Override public PointF computeScrollVectorForPosition(int targetPosition) {
          PatchProxyResult result = PatchProxy.proxy(new Object[]{targetPosition},this,patchRedirect,false,105113);
          if (result.isSupported){
            return (PointF) result.result;
          }
          // Defers to LinearLayoutManager, which derives the direction from the target position,
          // orientation and reverse layout.
          return SpeedLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
        }

        @Override public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
          // E.g. 480 dpi gives 0.625 ms per pixel, so 480 pixels, one inch, take 300 ms; 240 dpi
          // gives 1.25 ms per pixel, again 300 ms for one inch.
          return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
        }
      };
    }
    smoothScroller.setTargetPosition(position);
    startSmoothScroll(smoothScroller);
  }

}
