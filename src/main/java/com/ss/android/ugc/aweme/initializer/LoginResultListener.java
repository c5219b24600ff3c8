/*
 * Receives an account-bind result and reports it once to a music-action callback. onResult checks
 * the guardActive flag on its LoginResultHandler, sets it, and calls onSuccess or onFailure. It
 * then schedules ClearGuardRunnable on the activity's decor view to clear the flag after 5000 ms.
 * The handler, callback and activity are fixed at construction.
 */
package com.ss.android.ugc.aweme.initializer;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.IAccountService;
import com.ss.android.ugc.aweme.port.in.SettingsBridge;

public final class LoginResultListener implements IAccountService.AccountBindCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Activity activity;
    private final SettingsBridge.MusicActionCallback callback;
    /**
     * Owns the guardActive flag shared with ClearGuardRunnable.
     */
    private final LoginResultHandler owner;

    LoginResultListener(LoginResultHandler handler, SettingsBridge.MusicActionCallback musicActionCallback, Activity activity) {
        this.owner = handler;
        this.callback = musicActionCallback;
        this.activity = activity;
    }

    public final void onResult(int code, int status, Object obj) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(code), Integer.valueOf(status), obj}, this, changeQuickRedirect, false, 127531).isSupported) {
            return;
        }
        LoginResultHandler handler = this.owner;
        SettingsBridge.MusicActionCallback callback = this.callback;
        Activity activity = this.activity;
        // Only one result is delivered until the guard is cleared 5 seconds later
        if (!PatchProxy.proxy(new Object[]{callback, activity, Integer.valueOf(code), Integer.valueOf(status), obj}, handler, LoginResultHandler.changeQuickRedirect, false, 127547).isSupported
                && callback != null && !handler.guardActive) {
            // The flag is set before reporting, so a result that arrives from inside the callback
            // is also dropped.
            handler.guardActive = true;
            // Only status 1 means success: status 0 or -1, for example, calls onFailure. code and
            // obj do not affect the outcome.
            if (status == 1) {
                callback.onSuccess();
            } else {
                callback.onFailure();
            }
            // The activity must have a window with a decor view. View.postDelayed runs the clear
            // on the main thread.
            activity.getWindow().getDecorView().postDelayed(new ClearGuardRunnable(handler), 5000L);
        }
    }
}
