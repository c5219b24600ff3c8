/*
 * Immutable pairing of an activity with a byte of flags, both set once by the package-private
 * constructor.
 */
package com.ss.android.ugc.aweme.port.in;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;

public final class ActivityRecord {
    public static ChangeQuickRedirect patchRedirect;
    public final Activity activity;
    public final byte flags;

    ActivityRecord(Activity activity, byte flags) {
        this.activity = activity;
        this.flags = flags;
    }
}
