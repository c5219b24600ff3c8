/*
 * A Runnable that, when run, asks its CircleDraweeView to redraw by calling invalidate. Two patch
 * hooks are checked in turn: this task's own, then one under CircleDraweeView's redirect. If
 * either reports support, the invalidate is skipped.
 */
package com.ss.android.ugc.aweme.views;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CircleInvalidateTask implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    private final CircleDraweeView view;

    CircleInvalidateTask(CircleDraweeView circleDraweeView) {
        this.view = circleDraweeView;
    }

    @Override
    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 201051).isSupported) {
            CircleDraweeView circleDraweeView = this.view;
            if (!PatchProxy.proxy(new Object[0], circleDraweeView, CircleDraweeView.patchRedirect, false, 201058).isSupported) {
                circleDraweeView.invalidate();
            }
        }
    }
}
