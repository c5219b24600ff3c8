/*
 * Dialog button listener that moves the user from the account manager screen into the
 * mobile-binding flow through the account service, passing the string "show_no_un_bind" and two
 * null arguments.
 */
package com.ss.android.ugc.aweme.account.ui;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.ModuleStore;

public final class BindMobileClickListener implements DialogInterface.OnClickListener {
  public static ChangeQuickRedirect changeRedirect;
  
  private final AccountManagerActivity activity;
  
  BindMobileClickListener(AccountManagerActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    if (PatchProxy.proxy(new Object[] { dialog, Integer.valueOf(which) }, this, changeRedirect, false, 49624).isSupported)
      return; 
    AccountManagerActivity accountManagerActivity = this.activity;
    // A second patch check runs on the activity's redirect slot, so a patch on either this
    // listener or the activity can take over the click before bindMobile runs.
    if (PatchProxy.proxy(new Object[] { dialog, Integer.valueOf(which) }, accountManagerActivity, AccountManagerActivity.changeRedirect, false, 49665).isSupported)
      return; 
    ModuleStore.getAccountService().bindMobile(accountManagerActivity, "show_no_un_bind", null, null);
  }
}
