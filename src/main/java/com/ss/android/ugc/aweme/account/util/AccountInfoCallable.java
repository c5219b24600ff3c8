/*
 * Singleton Callable that loads account platform info through LoadPlatformInfoTask and returns it
 * as a String, running the task's execute() on whatever thread invokes call().
 */
package com.ss.android.ugc.aweme.account.util;

import com.bytedance.sdk.account.api.response.AccountApiResponse;
import com.bytedance.sdk.account.task.LoadPlatformInfoTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.AppGlobals;

import java.util.concurrent.Callable;

public final class AccountInfoCallable implements Callable {
  public static ChangeQuickRedirect changeRedirect;
  
  static final Callable instance = new AccountInfoCallable();

  private AccountInfoCallable() {}
  
  @Override
  public final Object call() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 49871);
    if (patchProxyResult.isSupported)
      return patchProxyResult.result; 
    // Also honors a patch on AccountUserLoader's slot, whose result is returned as a String.
    PatchProxyResult loaderResult = PatchProxy.proxy(new Object[0], null, AccountUserLoader.changeRedirect, true, 49875);
    if (loaderResult.isSupported)
      return (String)loaderResult.result; 
    AccountApiResponse response = (AccountApiResponse)LoadPlatformInfoTask.create(AppGlobals.context, "normal", null).execute();
    if (response != null && response.result != null)
      return response.result.toString(); 
    // A null response or a null result yields an empty string rather than null.
    return "";
  }
}
