/*
 * Relays clicks on the ranking header's action text to the header's fragment, after reporting the
 * click to ClickAgent.
 */
package com.ss.android.ugc.aweme.hotsearch.ranking;

import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ActionClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final RankingHeader header;

    ActionClickListener(RankingHeader rankingHeader) {
        this.header = rankingHeader;
    }

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 115734).isSupported) {
            ClickAgent.onClick(view);
            RankingHeader h = this.header;
            // This second check uses the header's own redirect, so a patch on the header can take
            // over the action while the click is still reported.
            if (!PatchProxy.proxy(new Object[]{view}, h, RankingHeader.changeQuickRedirect, false, 115740).isSupported) {
                h.fragment.onHeaderActionClick();
            }
        }
    }
}
