/*
 * Shared handler for taps on sticky list headers that only runs the patch check, so a header tap
 * does nothing unless a patch supplies behaviour.
 */
package com.ss.android.ugc.aweme.feed.ui;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.feed.ui.stickyrecyclerview.StickyRecyclerHeadersTouchListener;

public final class HeaderClickListener implements StickyRecyclerHeadersTouchListener.OnHeaderClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Single shared instance; the private constructor keeps it the only one.
     */
    static final StickyRecyclerHeadersTouchListener.OnHeaderClickListener instance = new HeaderClickListener();

    private HeaderClickListener() {
    }

    @Override // com.ss.android.ugc.aweme.feed.ui.stickyrecyclerview.StickyRecyclerHeadersTouchListener.OnHeaderClickListener
    public final void onHeaderClick(View header, int position, long headerId) {
        if (PatchProxy.proxy(new Object[]{header, Integer.valueOf(position), new Long(headerId)}, this, patchRedirect, false, 105013).isSupported) {
            return;
        }
    }
}
