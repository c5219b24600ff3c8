/*
 * Records the tapped view with ClickAgent, then asks its ValuePanel's callback to dismiss, always
 * passing false.
 */
package com.ss.android.ugc.aweme.story.shootvideo.setting;

import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DismissClickListener implements View.OnClickListener {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  private final ValuePanel panel;
  
  DismissClickListener(ValuePanel paramValuePanel) {
    this.panel = paramValuePanel;
  }
  
  @Override
  public final void onClick(View paramView) {
    if (PatchProxy.proxy(new Object[] { paramView }, this, changeQuickRedirect, false, 190870).isSupported)
      return; 
    ClickAgent.onClick(paramView);
    ValuePanel panel = this.panel;
    // The panel's own patch hook can take over the dismiss, and with no callback set the tap is
    // only reported.
    if (!PatchProxy.proxy(new Object[] { paramView }, panel, ValuePanel.changeQuickRedirect, false, 190884).isSupported && panel.callback != null)
      panel.callback.onDismiss(false); 
  }
}
