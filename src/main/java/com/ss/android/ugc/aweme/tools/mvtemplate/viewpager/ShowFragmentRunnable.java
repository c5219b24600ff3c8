/*
 * A task that shows a fragment, skipping the call when the fragment already reports itself shown.
 */
package com.ss.android.ugc.aweme.tools.mvtemplate.viewpager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShowFragmentRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final MvItemFragment fragment;

    ShowFragmentRunnable(MvItemFragment mvItemFragment) {
        this.fragment = mvItemFragment;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 196555).isSupported) {
            return;
        }
        MvItemFragment mvItemFragment = this.fragment;
        // Because shown is checked first, a second run does not call show(true) again. The body
        // runs only when the fragment's patch hook doesn't handle the call.
        if (!PatchProxy.proxy(new Object[0], mvItemFragment, MvItemFragment.changeQuickRedirect, false, 196573).isSupported && !mvItemFragment.shown) {
            mvItemFragment.show(true);
        }
    }
}
