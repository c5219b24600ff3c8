/*
 * Loads a User in the background for a given user id. loadUser hands the model's mHandler and a
 * Callable to TaskExecutor. The Callable queries UserApi by that id and resolves the response into
 * a User.
 */
package com.ss.android.ugc.aweme.commercialize.coupon.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.base.TaskExecutor;
import com.ss.android.ugc.aweme.common.BaseModel;
import com.ss.android.ugc.aweme.profile.api.UserApi;
import com.ss.android.ugc.aweme.profile.model.User;

import java.util.concurrent.Callable;

public final class UserModel extends BaseModel<User> {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  /**
   * userId is final because the anonymous Callable captures it. Each call submits a new task, and
   * nothing cancels an earlier one.
   */
  public final void loadUser(final String userId) {
    if (PatchProxy.proxy(new Object[] { userId }, this, changeQuickRedirect, false, 71824).isSupported)
      return; 
    TaskExecutor.getInstance().submit(this.mHandler, new Callable<User>() {
          public static ChangeQuickRedirect changeQuickRedirect;
          
          @Override
          public final User call() throws Exception {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71823);
            // queryUser receives null, the id, 0 and -1, and resolveUser receives false and null.
            // The resulting User is the task's value.
            return patchProxyResult.isSupported ? (User)patchProxyResult.result : UserApi.resolveUser(UserApi.queryUser(null, userId, 0, -1), false, null);
          }
        },0);
  }
}
