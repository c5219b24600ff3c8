/*
 * A click listener that reports each tap to ClickAgent and then runs the GifGuideItem's
 * guideRunnable, unless a proxy hook on the item takes the call over.
 */
package com.ss.android.ugc.aweme.sticker.panel.guide;

import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GuideClickListener implements View.OnClickListener {

	public static ChangeQuickRedirect changeQuickRedirect;

	private final GifGuideItem listener;

	GuideClickListener(GifGuideItem listener) {
		this.listener = listener;
	}

	@Override
	public final void onClick(View view) {
		if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 185624).isSupported) {
			return;
		}
		// The click is reported before the proxy check, so it is counted even when the guide
		// runnable is skipped.
		ClickAgent.onClick(view);
		if (!PatchProxy.proxy(new Object[]{view}, listener, GifGuideItem.changeQuickRedirect, false, 185633).isSupported) {
			listener.guideRunnable.run();
		}
	}
}
