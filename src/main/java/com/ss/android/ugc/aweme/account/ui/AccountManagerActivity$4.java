/*
 * Callback for a String future that caches third-party bind settings. On success the raw content
 * is written to the third-bind settings prefs under the key that AccountPrefs.getThirdBindSettings
 * later reads and parses with Gson.
 */
package com.ss.android.ugc.aweme.account.ui;

import com.google.common.util.concurrent.FutureCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.account.util.AccountPrefs;

public final class AccountManagerActivity$4 implements FutureCallback<String> {
  public static ChangeQuickRedirect changeRedirect;

  final AccountManagerActivity activity;

  AccountManagerActivity$4(AccountManagerActivity activity) {
    this.activity = activity;
  }
  
  /**
   * A failed load writes nothing, so any content cached earlier stays in place.
   */
  public final void onFailure(Throwable throwable) {}
  
  public final void onSuccess(String bindSettingContent) {
    if (PatchProxy.proxy(new Object[] { bindSettingContent }, this, changeRedirect, false, 49627).isSupported)
      return; 
    // A second patch check, on AccountPrefs' slot, can also take over before the write happens.
    if (PatchProxy.proxy(new Object[] { bindSettingContent }, null, AccountPrefs.changeRedirect, true, 49844).isSupported)
      return; 
    AccountPrefs.getThirdBindSettingsPrefs().edit().putString("aweme_third_bind_setting_content", bindSettingContent).apply();
  }
}
