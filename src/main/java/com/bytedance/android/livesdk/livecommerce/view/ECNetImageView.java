/*
 * An HSImageView whose only added behaviour is on detach: onDetachedFromWindow calls the
 * superclass detach and then LancetViewHelper.afterDetachedFromWindow, each step gated by a
 * PatchProxy check against either this class's changeQuickRedirect or the one on
 * ECNetImageViewHolder.
 */
package com.bytedance.android.livesdk.livecommerce.view;

import android.content.Context;
import android.util.AttributeSet;

import com.bytedance.android.live.core.widget.HSImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.lancet.LancetViewHelper;

public class ECNetImageView extends HSImageView {
  public static ChangeQuickRedirect changeQuickRedirect;

  public ECNetImageView(Context context) {
    super(context);
  }

  public ECNetImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void onDetachedFromWindow() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34338).isSupported) {
      return;
    }
    // detach is routed through the woven helper, which is told once the view has been detached
    if (!PatchProxy.proxy(new Object[]{this}, null, ECNetImageViewHolder.changeQuickRedirect, true, 34337).isSupported) {
      if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34339).isSupported) {
        super.onDetachedFromWindow();
      }
      // Runs whenever the holder-level check is unsupported, even when the inner check skipped
      // super.onDetachedFromWindow.
      LancetViewHelper.afterDetachedFromWindow(this);
    }
  }
}
