/*
 * Bolts continuation singleton that, once the previous task has succeeded, parses that task's
 * String result as a JSON account object and passes the parsed session to
 * ModuleStore.updateAccount. It returns null unless a patch supplies a value.
 */
package com.ss.android.ugc.aweme.account.util;

import bolts.Continuation;
import bolts.Task;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.account.AccountSession;
import com.ss.android.ugc.aweme.ModuleStore;

import org.json.JSONObject;

public final class BindSettingContinuation implements Continuation {
  public static ChangeQuickRedirect changeRedirect;
  
  public static final Continuation instance = new BindSettingContinuation();

  private BindSettingContinuation() {}
  
  @Override
  public final Object then(Task task) throws Exception {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { task }, this, changeRedirect, false, 49872);
    if (patchProxyResult.isSupported)
      return patchProxyResult.result; 
    PatchProxyResult loaderResult = PatchProxy.proxy(new Object[] { task }, null, AccountUserLoader.changeRedirect, true, 49880);
    if (loaderResult.isSupported)
      return (Task)loaderResult.result; 
    // Faulted or cancelled tasks are skipped silently, and the stored account stays unchanged.
    if (task.isCompleted() && !task.isFaulted() && !task.isCancelled()) {
      // An empty or non-JSON result makes the JSONObject constructor throw JSONException, which
      // escapes then() and faults the continuation's task.
      JSONObject accountJson = new JSONObject((String)task.getResult());
      // This Parser instance is discarded; parse is called statically.
      new AccountSession.Parser();
      ModuleStore.updateAccount(AccountSession.Parser.parse(accountJson));
    } 
    return null;
  }
}
