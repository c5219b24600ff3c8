package com.ss.android.ugc.aweme.lancet;

/**
 * State of the clipboard-access hook: firstInit stays true until the first clipboard read, so
 * that read can be told apart in reports.
 */
public final class ClipboardInitHook {
    public static boolean firstInit = true;

    private ClipboardInitHook() {
    }
}
