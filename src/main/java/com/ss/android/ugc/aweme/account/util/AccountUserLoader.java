/*
 * Loads the signed-in account's user on a background Bolts task and settles its user mode before
 * handing it on. refreshUser runs UserLoadCallable, which calls loadUserInfo, then passes the
 * outcome to UserRefreshContinuation on the UI thread executor. loadUserInfo keeps a per-uid user
 * mode in the "aweme_user" preferences, so a mode of 0 from the server can be filled in from an
 * earlier value. Each method first asks PatchProxy whether a patch handles the call and, if so,
 * returns that result in place of the body.
 */
package com.ss.android.ugc.aweme.account.util;

import android.content.SharedPreferences;
import android.os.Bundle;

import bolts.Task;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.ModuleStore;
import com.ss.android.ugc.aweme.account.terminal.TerminalMonitor;
import com.ss.android.ugc.aweme.base.api.exceptions.server.ApiServerException;
import com.ss.android.ugc.aweme.base.utils.CollectionUtils2;
import com.ss.android.ugc.aweme.keva.KevaPrefs;
import com.ss.android.ugc.aweme.profile.model.User;

public final class AccountUserLoader {
    public static ChangeQuickRedirect changeRedirect;

    public static Task<String> fetchAccountInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeRedirect, true, 49873);
        if (result.isSupported) {
            return (Task<String>) result.result;
        }
        // Runs AccountInfoCallable's shared instance on the Bolts background executor; the task
        // completes with its String or faults with its exception.
        return Task.callInBackground(AccountInfoCallable.instance);
    }


    public static Task<Bundle> refreshUser(Bundle bundle) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bundle}, null, changeRedirect, true, 49881);
        if (result.isSupported) {
            return (Task<Bundle>) result.result;
        }
        // The load runs off the main thread. continueWith runs even when the load faults, so
        // UserRefreshContinuation sees every outcome and decides whether to rethrow.
        return Task.callInBackground(new UserLoadCallable(bundle)).continueWith(new UserRefreshContinuation(bundle), Task.UI_THREAD_EXECUTOR);
    }


    /**
     * 获取头像url
     */
    public static String getAvatarUrl(User user) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{user}, null, changeRedirect, true, 49882);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A null user, a null thumb or an empty URL list all yield the empty string rather than
        // null; otherwise the first URL is used.
        if (user != null && user.getAvatarThumb() != null
                && !CollectionUtils2.isEmpty(user.getAvatarThumb().getUrlList())) {
            return user.getAvatarThumb().getUrlList().get(0);
        }
        return "";
    }

    /**
     * Reached on a background thread through UserLoadCallable. When the server gives mode 0, a
     * bundle "user_mode" of 1 or 2 wins and is saved under "ftc_user_mode_prefix_" plus the uid;
     * otherwise a saved 1 or 2 is applied, and any other value leaves mode 0. Example: server 0
     * and bundle 2 gives mode 2 and saves it; a later call without the key reads -1, skips it, and
     * applies the saved 2.
     */
    static final User loadUserInfo(final Bundle bundle) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bundle}, null, changeRedirect, true, 49876);
        if (result.isSupported) {
            return (User) result.result;
        }
        try {
            User accountUser = ModuleStore.getUserService().queryUser(null, true);
            // Success is reported only after queryUser returns; a thrown ApiServerException skips
            // this and is reported in the catch instead.
            TerminalMonitor.monitorQueryUser(true, 0, "", bundle);
            int userMode = accountUser.getUserMode();
            if (userMode != 0) {
                return accountUser;
            } else {
                //返回的用户模式为0时，优先使用传入的值，其次使用本地存储的值
                SharedPreferences accountSp = KevaPrefs.getSharedPreferences(ModuleStore.getApplication(), "aweme_user", 0);
                int fromBundleUserMode = bundle.getInt("user_mode", -1);
                if (fromBundleUserMode == 2 || fromBundleUserMode == 1) {
                    accountUser.setUserMode(fromBundleUserMode);
                    // commit writes the value before returning, so the stored mode is in place for
                    // the next load.
                    accountSp.edit().putInt("ftc_user_mode_prefix_" + accountUser.getUid(), fromBundleUserMode).commit();
                    return accountUser;
                }
                int storedUserMode = accountSp.getInt("ftc_user_mode_prefix_" + accountUser.getUid(), 0);
                if (storedUserMode == 2 || storedUserMode == 1) {
                    accountUser.setUserMode(storedUserMode);
                }
                return accountUser;
            }
        } catch (ApiServerException e) {
            // Only ApiServerException is reported here, with its code and message. It is rethrown
            // so the task faults; other exceptions pass through without this report.
            TerminalMonitor.monitorQueryUser(false, e.getErrorCode(), e.getErrorMsg(), bundle);
            throw e;
        }
    }


}
