/*
 * Callable handed to the Bolts background executor by AccountUserLoader.refreshUser; it carries
 * the caller's Bundle and delegates to AccountUserLoader.loadUserInfo, so that method's User or
 * exception becomes the task's result or fault.
 */
package com.ss.android.ugc.aweme.account.util;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.profile.model.User;

import java.util.concurrent.Callable;

/**
 * 用户信息获取
 */
public final class UserLoadCallable implements Callable<User> {
    public static ChangeQuickRedirect changeRedirect;
    private final Bundle bundle;

    UserLoadCallable(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public final User call() throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 49869);
        if (result.isSupported) {
            return (User) result.result;
        }
        return AccountUserLoader.loadUserInfo(bundle);
    }
}
