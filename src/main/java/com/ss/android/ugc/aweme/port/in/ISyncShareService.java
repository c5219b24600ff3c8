package com.ss.android.ugc.aweme.port.in;

import android.view.View;

/** The host's sync-to-partner-app option of the publish page. */
public interface ISyncShareService {
    /** Decides whether the option's button may be turned off. */
    interface ShareCancelCallback {
        boolean canCancel(View view);
    }
}
