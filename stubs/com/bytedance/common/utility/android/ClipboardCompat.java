// Stand-in for the maker's common utility SDK (com.bytedance.common.utility.android), which no registry serves.
// Puts plain text on the system clipboard.
package com.bytedance.common.utility.android;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public final class ClipboardCompat {
    private ClipboardCompat() {
    }

    public static void setText(Context context, CharSequence label, CharSequence text) {
        if (context == null) {
            return;
        }
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            manager.setPrimaryClip(ClipData.newPlainText(label, text));
        }
    }
}
