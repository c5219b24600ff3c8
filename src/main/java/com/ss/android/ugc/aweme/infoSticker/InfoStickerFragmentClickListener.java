/*
 * Sends clicks on a view in the info sticker fragment to the fragment's handleClick. The click is
 * first reported to the click instrumentation agent. It then passes three hot-fix hooks in turn,
 * the listener's own and two on the fragment, and any hook that claims it stops the call before
 * handleClick runs.
 */
package com.ss.android.ugc.aweme.infoSticker;

import android.view.View;
import android.view.View.OnClickListener;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class InfoStickerFragmentClickListener implements OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final InfoStickerFragment fragment;

    InfoStickerFragmentClickListener(InfoStickerFragment infoStickerFragment) {
        this.fragment = infoStickerFragment;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 126934).isSupported) {
            return;
        }
        // Reporting happens before the fragment hooks, so a click is counted even when a patch
        // handles it.
        ClickAgent.onClick(view);
        InfoStickerFragment fragment = this.fragment;
        // Each hot-fix hook on the fragment may take over the click before it is handled
        if (!PatchProxy.proxy(new Object[]{view}, fragment, InfoStickerFragment.patchRedirect, false, 126944).isSupported) {
            if (!PatchProxy.proxy(new Object[0], fragment, InfoStickerFragment.patchRedirect, false, 126947).isSupported) {
                fragment.handleClick();
            }
        }
    }
}
