/*
 * Clears the fragment view's search text when clicked, after reporting the click to ClickAgent.
 * Two redirect checks run in turn, one for this listener and one for the view's own handler. If
 * either is taken over by its ChangeQuickRedirect, the text stays as it is.
 */
package com.ss.android.ugc.aweme.choosemusic.view;

import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ClearSearchClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final BaseChooseMusicFragmentView fragmentView;

    public ClearSearchClickListener(BaseChooseMusicFragmentView baseChooseMusicFragmentView) {
        this.fragmentView = baseChooseMusicFragmentView;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 62834).isSupported) {
            return;
        }
        // The click is reported before the clear, so it is recorded even when the view's redirect
        // skips the clear.
        ClickAgent.onClick(view);
        BaseChooseMusicFragmentView baseChooseMusicFragmentView = this.fragmentView;
        if (!PatchProxy.proxy(new Object[]{view}, baseChooseMusicFragmentView, BaseChooseMusicFragmentView.patchRedirect, false, 62846).isSupported) {
            baseChooseMusicFragmentView.mSearchEditView.setText("");
        }
    }
}
