/*
 * Logs the cancel event with no parameters, closes the dialog, and reports a failed binding to the
 * callback if one was given.
 */
package com.ss.android.ugc.aweme.live.util;

import android.content.DialogInterface;

import com.bytedance.android.livehostapi.foundation.depend.BindMobileCallback;
import com.ss.android.ugc.aweme.app.event.EventMapBuilder;
import com.ss.android.ugc.aweme.common.EventLogger;

/** "Not now" of the live "bind your phone" dialog: no phone bound. */
public final class BindPhoneCancelClickListener implements DialogInterface.OnClickListener {
    private final BindMobileCallback listener;

    public BindPhoneCancelClickListener(BindMobileCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EventLogger.logEvent("phone_bundling_cancel", EventMapBuilder.newBuilder().params);
        dialog.dismiss();
        // The callback is optional; without one the tap only logs and dismisses.
        if (listener != null) {
            listener.onBindResult(false);
        }
    }
}
