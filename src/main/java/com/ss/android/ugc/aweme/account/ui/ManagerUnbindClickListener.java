/*
 * Dialog button listener that confirms unbinding by passing the activity's current unbindPlatform
 * to its unbindPresenter.
 */
package com.ss.android.ugc.aweme.account.ui;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ManagerUnbindClickListener implements DialogInterface.OnClickListener {
  public static ChangeQuickRedirect changeRedirect;
  
  private final AccountManagerActivity activity;
  
  ManagerUnbindClickListener(AccountManagerActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    if (PatchProxy.proxy(new Object[] { dialog, Integer.valueOf(which) }, this, changeRedirect, false, 49621).isSupported)
      return; 
    AccountManagerActivity accountManagerActivity = this.activity;
    if (PatchProxy.proxy(new Object[] { dialog, Integer.valueOf(which) }, accountManagerActivity, AccountManagerActivity.changeRedirect, false, 49650).isSupported)
      return; 
    // unbindPlatform is read at click time, not when the listener is built, so the activity must
    // store the target platform before the dialog's button is pressed.
    accountManagerActivity.unbindPresenter.unbind(accountManagerActivity.unbindPlatform);
  }
}
