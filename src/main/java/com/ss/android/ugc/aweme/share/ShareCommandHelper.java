package com.ss.android.ugc.aweme.share;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.bytedance.ies.dmt.ui.toast.DmtToast;
import com.ss.android.ugc.aweme.R;

/** Shares a command: puts it on the clipboard, to be pasted in the partner app, and says so. */
public final class ShareCommandHelper {
    private ShareCommandHelper() {
    }

    public static void share(String command, Activity activity) {
        if (command == null || activity == null) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("command", command));
        DmtToast.makeText(activity, activity.getString(R.string.app_invite_command_copied)).show();
    }
}
