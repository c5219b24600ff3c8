/*
 * Routes a click to its LongPressLayout. The layout's extra listener sees every click, while the
 * main listener sees it only when no long press was flagged. The flag is then cleared.
 */
package com.ss.android.ugc.aweme.feed.ui;

import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LongPressClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final LongPressLayout layout;

    LongPressClickListener(LongPressLayout layout) {
        this.layout = layout;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 104795).isSupported) {
            return;
        }
        ClickAgent.onClick(view);
        LongPressLayout longPressLayout = this.layout;
        if (!PatchProxy.proxy(new Object[]{view}, longPressLayout, LongPressLayout.patchRedirect, false, 104802).isSupported) {
            if (longPressLayout.extraClickListener != null) {
                longPressLayout.extraClickListener.onClick(view);
            }
            // A click that ends a long press is not passed on
            if (!longPressLayout.longPressed) {
                // clickListener is called without a null check, so it must be set.
                longPressLayout.clickListener.onClick(view);
            }
            // Cleared after each click, so only the click that ends a long press is held back.
            longPressLayout.longPressed = false;
        }
    }
}
