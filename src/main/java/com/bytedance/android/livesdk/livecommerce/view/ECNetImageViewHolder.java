/*
 * Holds only the static redirect field that ECNetImageView checks during detach.
 */
package com.bytedance.android.livesdk.livecommerce.view;

import com.meituan.robust.ChangeQuickRedirect;

public final class ECNetImageViewHolder {
  public static ChangeQuickRedirect changeQuickRedirect;
}
