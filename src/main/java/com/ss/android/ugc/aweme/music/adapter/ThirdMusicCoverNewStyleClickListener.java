/*
 * Forwards a tap on a new-style cover to the adapter's OnItemClickListener, after first reporting
 * the tap to ClickAgent. It works the same way as the old-style listener, but is bound to the
 * new-style holder class.
 */
package com.ss.android.ugc.aweme.music.adapter;

import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ThirdMusicCoverNewStyleClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The new-style holder that created this listener; each holder has its own instance.
     */
    private final ThirdMusicCoverAdapter.ThirdMusicCoverViewHolderNewStyle viewHolder;

    ThirdMusicCoverNewStyleClickListener(ThirdMusicCoverAdapter.ThirdMusicCoverViewHolderNewStyle thirdMusicCoverViewHolderNewStyle) {
        this.viewHolder = thirdMusicCoverViewHolderNewStyle;
    }

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 141399).isSupported) {
            ClickAgent.onClick(view);
            ThirdMusicCoverAdapter.ThirdMusicCoverViewHolderNewStyle thirdMusicCoverViewHolderNewStyle = this.viewHolder;
            // Taps are dropped while the adapter has no listener. The reported position is the
            // holder's layout position at the moment of the click, not at bind time.
            if (!PatchProxy.proxy(new Object[]{view}, thirdMusicCoverViewHolderNewStyle, ThirdMusicCoverAdapter.ThirdMusicCoverViewHolderNewStyle.changeQuickRedirect, false, 141405).isSupported && thirdMusicCoverViewHolderNewStyle.getCoverAdapter().listener != null) {
                thirdMusicCoverViewHolderNewStyle.getCoverAdapter().listener.onItemClick(thirdMusicCoverViewHolderNewStyle.getLayoutPosition());
            }
        }
    }
}
