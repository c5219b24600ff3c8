/*
 * Forwards a tap on an old-style cover to the adapter's OnItemClickListener, after first reporting
 * the tap to ClickAgent. The holder it was built with supplies both the adapter and the position.
 */
package com.ss.android.ugc.aweme.music.adapter;

import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ThirdMusicCoverClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The holder that created this listener; each holder has its own instance.
     */
    private final ThirdMusicCoverAdapter.ThirdMusicCoverViewHolder viewHolder;

    ThirdMusicCoverClickListener(ThirdMusicCoverAdapter.ThirdMusicCoverViewHolder thirdMusicCoverViewHolder) {
        this.viewHolder = thirdMusicCoverViewHolder;
    }

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 141390).isSupported) {
            ClickAgent.onClick(view);
            ThirdMusicCoverAdapter.ThirdMusicCoverViewHolder thirdMusicCoverViewHolder = this.viewHolder;
            // A null adapter listener drops the tap. The position is read at click time from
            // getLayoutPosition, so a cover shown third in the layout reports 2.
            if (!PatchProxy.proxy(new Object[]{view}, thirdMusicCoverViewHolder, ThirdMusicCoverAdapter.ThirdMusicCoverViewHolder.changeQuickRedirect, false, 141396).isSupported && thirdMusicCoverViewHolder.getCoverAdapter().listener != null) {
                thirdMusicCoverViewHolder.getCoverAdapter().listener.onItemClick(thirdMusicCoverViewHolder.getLayoutPosition());
            }
        }
    }
}
