/*
 * Logs the click with the screen the dialog came from, closes the dialog, and starts the account
 * service's phone binding from the given activity. The result reaches the callback later, when the
 * account service calls back, and not during this click.
 */
package com.ss.android.ugc.aweme.live.util;

import android.app.Activity;
import android.content.DialogInterface;

import com.bytedance.android.livehostapi.foundation.depend.BindMobileCallback;
import com.ss.android.ugc.aweme.IAccountService;
import com.ss.android.ugc.aweme.account.AccountProxyService;
import com.ss.android.ugc.aweme.app.event.EventMapBuilder;
import com.ss.android.ugc.aweme.common.EventLogger;

/** "Bind" of the live "bind your phone" dialog: opens the account's phone binding and tells whether a phone got bound. */
public final class BindPhoneConfirmClickListener implements DialogInterface.OnClickListener {
    private final Activity activity;
    private final BindMobileCallback listener;
    private final String enterFrom;

    public BindPhoneConfirmClickListener(Activity activity, BindMobileCallback listener, String enterFrom) {
        this.activity = activity;
        this.listener = listener;
        this.enterFrom = enterFrom;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EventLogger.logEvent("phone_bundling_click", EventMapBuilder.newBuilder().appendParam("enter_from", enterFrom).params);
        dialog.dismiss();
        AccountProxyService.getUserService().bindMobile(activity, enterFrom, null, (action, result, extra) -> {
            if (listener != null) {
                // True only when the account service reports the bind-mobile action with a result
                // of 1; any other action or result reports false.
                listener.onBindResult(action == IAccountService.ACTION_BIND_MOBILE && result == 1);
            }
        });
    }
}
