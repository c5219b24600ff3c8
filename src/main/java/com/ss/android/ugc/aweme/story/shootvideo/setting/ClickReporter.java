/*
 * A stateless click listener that only reports the tapped view to ClickAgent, so one instance can
 * serve every view.
 */
package com.ss.android.ugc.aweme.story.shootvideo.setting;

import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ClickReporter implements View.OnClickListener {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  /**
   * This single shared instance is what PermissionItem sets on its row view; it is safe to share
   * because it holds no fields.
   */
  static final View.OnClickListener instance = new ClickReporter();
  
  private ClickReporter() {}
  
  @Override
  public final void onClick(View paramView) {
    if (PatchProxy.proxy(new Object[] { paramView }, this, changeQuickRedirect, false, 190887).isSupported)
      return; 
    ClickAgent.onClick(paramView);
  }
}
