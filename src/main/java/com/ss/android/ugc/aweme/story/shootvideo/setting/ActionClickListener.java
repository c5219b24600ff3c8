/*
 * Records the tapped view with ClickAgent, then passes the click on to its ActionPanel, whose
 * callback receives onAction.
 */
package com.ss.android.ugc.aweme.story.shootvideo.setting;

import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ActionClickListener implements View.OnClickListener {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  private final ActionPanel panel;
  
  ActionClickListener(ActionPanel paramActionPanel) {
    this.panel = paramActionPanel;
  }
  
  @Override
  public final void onClick(View paramView) {
    // When the patch hook reports the call as handled, the whole body is skipped, including the
    // click report.
    if (PatchProxy.proxy(new Object[] { paramView }, this, changeQuickRedirect, false, 190899).isSupported)
      return; 
    ClickAgent.onClick(paramView);
    ActionPanel panel = this.panel;
    // The panel's own patch hook can take over instead, and with a null callback the tap is only
    // reported.
    if (!PatchProxy.proxy(new Object[] { paramView }, panel, ActionPanel.changeQuickRedirect, false, 190906).isSupported && panel.callback != null)
      panel.callback.onAction(); 
  }
}
