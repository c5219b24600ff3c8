package com.ss.android.ugc.aweme.initializer;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.account.AccountProxyService;
import com.ss.android.ugc.aweme.port.in.SettingsBridge;

/**
 * Asks the user to bind a phone before a music action of the creation tools, and tells the action's
 * callback how it ended. While a result is being delivered, and for 5 seconds after it, further
 * results are dropped ({@link #guardActive}).
 */
public class LoginResultHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** Set while results are dropped; ClearGuardRunnable clears it. */
    boolean guardActive;

    /** Starts the phone bind from activity; callback hears onSuccess when a phone was bound, else onFailure. */
    public void bindMobile(Activity activity, String enterFrom, SettingsBridge.MusicActionCallback callback) {
        AccountProxyService.get().bindMobile(activity, enterFrom, null, new LoginResultListener(this, callback, activity));
    }
}
