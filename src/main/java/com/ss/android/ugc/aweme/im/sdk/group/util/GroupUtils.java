package com.ss.android.ugc.aweme.im.sdk.group.util;

import android.content.Context;

import com.bytedance.ies.dmt.ui.toast.DmtToast;
import com.bytedance.im.core.model.ImError;
import com.ss.android.ugc.aweme.R;

/** The group pages' shared handling of a failed IM request. */
public final class GroupUtils {
    private GroupUtils() {
    }

    /** Shows the error's message, or a generic one with its code. */
    public static void handleError(Context context, ImError error) {
        if (context == null) {
            return;
        }
        String message = error != null && error.getMessage() != null && !error.getMessage().isEmpty() ? error.getMessage()
                : context.getString(R.string.im_group_operation_failed, error == null ? -1 : error.getCode());
        DmtToast.makeText(context, message).show();
    }
}
