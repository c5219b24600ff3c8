/*
 * Dialog button listener that unbinds the hotsoon platform. It builds a PlatformBindInfo for
 * "hotsoon" with false as its flag and hands it to the activity's accountBindHelper, using a new
 * AccountManagerActivity$5 as the result listener, which updates the hotsoon row or shows a
 * failure toast.
 */
package com.ss.android.ugc.aweme.account.ui;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.account.bind.PlatformBindInfo;

public final class HotsoonUnbindClickListener implements DialogInterface.OnClickListener {
  public static ChangeQuickRedirect changeRedirect;
  
  private final AccountManagerActivity activity;
  
  HotsoonUnbindClickListener(AccountManagerActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    if (PatchProxy.proxy(new Object[] { dialog, Integer.valueOf(which) }, this, changeRedirect, false, 49622).isSupported)
      return; 
    AccountManagerActivity accountManagerActivity = this.activity;
    // Three patch checks run in order, one on this listener and two on the activity's slot;
    // whichever reports support first ends the click.
    if (PatchProxy.proxy(new Object[] { dialog, Integer.valueOf(which) }, accountManagerActivity, AccountManagerActivity.changeRedirect, false, 49651).isSupported)
      return; 
    if (PatchProxy.proxy(new Object[0], accountManagerActivity, AccountManagerActivity.changeRedirect, false, 49644).isSupported)
      return; 
    PlatformBindInfo platformBindInfo = new PlatformBindInfo("hotsoon", false);
    accountManagerActivity.accountBindHelper.unBind(accountManagerActivity, platformBindInfo, new AccountManagerActivity$5(accountManagerActivity));
  }
}
