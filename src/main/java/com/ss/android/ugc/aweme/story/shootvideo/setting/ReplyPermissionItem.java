/*
 * A permission row for story replies. It submits under the key story_reply_permission, reads its
 * title and subtitle from string resources, and reports isDefaultOn as false, so
 * PermissionItem.commit saves its value to the reply permission setting.
 */
package com.ss.android.ugc.aweme.story.shootvideo.setting;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;

public final class ReplyPermissionItem extends PermissionItem {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  @Override
  public final String getPermissionKey() {
    return "story_reply_permission";
  }
  
  @Override
  public final String getSubtitle() {
    // This reads through activity, so it only works after attach has set it; attach calls it only
    // after that assignment.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 190885);
    return patchProxyResult.isSupported ? (String)patchProxyResult.result : this.activity.getResources().getString(R.string.story_reply_permission_subtitle);
  }
  
  @Override
  public final String getTitle() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 190886);
    return patchProxyResult.isSupported ? (String)patchProxyResult.result : this.activity.getResources().getString(R.string.story_reply_permission_title);
  }
  
  @Override
  public final boolean isDefaultOn() {
    return false;
  }
}
