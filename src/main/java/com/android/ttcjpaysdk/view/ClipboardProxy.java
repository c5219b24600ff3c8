package com.android.ttcjpaysdk.view;

import android.content.ClipData;
import android.content.ClipboardManager;

/** Reads the clipboard for the pay pages' text fields. */
public final class ClipboardProxy {
    private ClipboardProxy() {
    }

    /** The clip on the clipboard, or null when there is none. */
    public static ClipData getPrimaryClip(ClipboardManager clipboard) {
        return clipboard.getPrimaryClip();
    }
}
