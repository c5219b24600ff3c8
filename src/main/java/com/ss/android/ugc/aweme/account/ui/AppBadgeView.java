/*
 * Compact badge view that inflates a logo-and-name layout into itself and keeps the logo ImageView
 * and name TextView in public fields for callers to fill in.
 */
package com.ss.android.ugc.aweme.account.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;

public final class AppBadgeView extends LinearLayout {
  public static ChangeQuickRedirect changeRedirect;
  
  public String appName = "TikTok";
  
  public int logoResId = R.drawable.account_app_badge_logo;
  
  public ImageView logoView;
  
  public TextView nameView;
  
  public AppBadgeView(Context context) {
    this(context, null);
  }
  
  private AppBadgeView(Context context, AttributeSet attrs) {
    // Passes null to super rather than attrs, so XML attributes are not applied to the
    // LinearLayout itself.
    super(context, null);
    if (PatchProxy.proxy(new Object[] { context }, this, changeRedirect, false, 49686).isSupported)
      return; 
    // Inflating with this as the root attaches the layout as children and returns this view, so
    // the lookups below search those children; if a patch handles the constructor first, both view
    // fields stay null.
    View view = View.inflate(context, R.layout.account_app_badge, this);
    this.logoView = (ImageView)view.findViewById(R.id.app_badge_logo);
    this.nameView = (TextView)view.findViewById(R.id.app_badge_name);
  }
}
