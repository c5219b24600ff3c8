/*
 * Result listener for the hotsoon unbind started by HotsoonUnbindClickListener, which passes a new
 * instance to accountBindHelper.unBind. onLogin resets the activity's hotsoon bind row, and
 * onLogout reports failure with a toast.
 */
package com.ss.android.ugc.aweme.account.ui;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.bytedance.ies.dmt.ui.toast.DmtToast;
import com.ss.android.ugc.aweme.AccountBindHelper;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.account.result.AccountResult;

public final class AccountManagerActivity$5 implements AccountBindHelper.AccountListener {
  public static ChangeQuickRedirect changeRedirect;

  final AccountManagerActivity activity;
  
  AccountManagerActivity$5(AccountManagerActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void onLogin(AccountResult result) {
    if (PatchProxy.proxy(new Object[] { result }, this, changeRedirect, false, 49629).isSupported)
      return; 
    // Unchecks the row and blanks its right-hand text; both calls read bindHotsoonItem from the
    // activity, so that field must already be set when the callback fires.
    this.activity.bindHotsoonItem.setChecked(false);
    this.activity.bindHotsoonItem.setRightText("");
  }
  
  @Override
  public final void onLogout(AccountResult result) {
    if (PatchProxy.proxy(new Object[] { result }, this, changeRedirect, false, 49628).isSupported)
      return; 
    DmtToast.makeToast(this.activity, R.string.account_manager_unbind_failed).show();
  }
}
