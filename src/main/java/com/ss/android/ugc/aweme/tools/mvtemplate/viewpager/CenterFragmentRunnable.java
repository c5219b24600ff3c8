/*
 * A task that centres a fragment's content horizontally. It gives the container equal left and
 * right margins, computed from the screen width and the content's measured width.
 */
package com.ss.android.ugc.aweme.tools.mvtemplate.viewpager;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.shortvideo.ScreenUtils2;

public final class CenterFragmentRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final ViewGroup container;
    private final MvItemFragment fragment;

    CenterFragmentRunnable(MvItemFragment mvItemFragment, ViewGroup viewGroup) {
        this.fragment = mvItemFragment;
        this.container = viewGroup;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 196554).isSupported) {
            return;
        }
        MvItemFragment fragment = this.fragment;
        ViewGroup viewGroup = this.container;
        // The inline body runs only when the fragment's patch hook doesn't handle the call, and it
        // is skipped for a null container.
        if (!PatchProxy.proxy(new Object[]{viewGroup}, fragment, MvItemFragment.changeQuickRedirect, false, 196563).isSupported && viewGroup != null) {
            int measuredWidth = fragment.contentView.getMeasuredWidth();
            // For example, a 1080 px screen and 900 px of content give 90 px per side. Content not
            // yet measured has width 0, which gives half the screen.
            int margin = (ScreenUtils2.getScreenWidth(fragment.contentView.getContext()) - measuredWidth) / 2;
            // The container's layout params must be FrameLayout.LayoutParams, or this cast throws.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewGroup.getLayoutParams();
            layoutParams.leftMargin = margin;
            layoutParams.rightMargin = margin;
            viewGroup.setLayoutParams(layoutParams);
        }
    }
}
