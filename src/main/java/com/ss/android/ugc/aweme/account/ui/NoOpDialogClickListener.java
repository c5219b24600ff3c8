/*
 * Shared dialog click listener that does nothing, reached through the single noOpListener
 * instance; its only work is the patch check, which lets an installed patch supply behavior.
 */
package com.ss.android.ugc.aweme.account.ui;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
  public static ChangeQuickRedirect changeRedirect;
  
  static final DialogInterface.OnClickListener noOpListener = new NoOpDialogClickListener();

  private NoOpDialogClickListener() {}
  
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    if (PatchProxy.proxy(new Object[] { dialog, Integer.valueOf(which) }, this, changeRedirect, false, 49623).isSupported)
      return; 
  }
}
