/*
 * Click listener that expands a SingleLineExpandableTextView: it reports the click to ClickAgent
 * and then calls expand on the view it was built with.
 */
package com.ss.android.ugc.aweme.challenge.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ExpandTextClickListener implements OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final SingleLineExpandableTextView textView;

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 60857).isSupported) {
            return;
        }
        // ClickAgent records the click before the expansion, and it still runs when a patch later
        // takes over the expand step.
        ClickAgent.onClick(view);
        SingleLineExpandableTextView textView = this.textView;
        // If a patch claims the text view's click handling, expand is skipped and the patch's
        // behaviour applies instead.
        if (!PatchProxy.proxy(new Object[]{view}, textView, SingleLineExpandableTextView.changeQuickRedirect, false, 60863).isSupported) {
            textView.expand();
        }
    }

    ExpandTextClickListener(SingleLineExpandableTextView singleLineExpandableTextView) {
        this.textView = singleLineExpandableTextView;
    }
}
