/*
 * Click listener bound to one tab position of the info sticker pager adapter. A click is reported
 * to the click agent and then moves the adapter's view pager to that position. Hooks on the
 * listener and on the adapter can each take over the click before the page changes.
 */
package com.ss.android.ugc.aweme.infoSticker;

import android.view.View;
import android.view.View.OnClickListener;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PagerTabClickListener implements OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final InfoStickerPagerAdapter adapter;
    private final int position;

    PagerTabClickListener(InfoStickerPagerAdapter infoStickerPagerAdapter, int position) {
        this.adapter = infoStickerPagerAdapter;
        // The position is fixed when the listener is created, so it must match the tab this
        // listener is attached to.
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 126982).isSupported) {
            return;
        }
        ClickAgent.onClick(view);
        InfoStickerPagerAdapter adapter = this.adapter;
        int position = this.position;
        if (!PatchProxy.proxy(new Object[]{position, view}, adapter, InfoStickerPagerAdapter.patchRedirect, false, 126985).isSupported) {
            // The true flag makes the pager scroll smoothly to the page instead of jumping.
            adapter.viewPager.setCurrentItem(position, true);
        }
    }
}
