/*
 * Predicate that writes one line per activity into a caller-supplied StringBuilder and returns
 * false after writing. For a RecordingActivity the line also carries its recording state, for
 * example "<activity> isRecording: true". Two patch checks can replace the result first.
 */
package com.ss.android.ugc.aweme.port.in;

import android.app.Activity;

import com.google.common.base.Predicate;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.shortvideo.ui.RecordingActivity;

public final class ActivityLogPredicate implements Predicate {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Shared with the caller, who reads the accumulated text; each apply appends to it.
     */
    private final StringBuilder builder;

    ActivityLogPredicate(StringBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final boolean apply(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 154566);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        StringBuilder sb = this.builder;
        Activity activity = (Activity) obj;
        PatchProxyResult dispatched = PatchProxy.proxy(new Object[]{sb, activity}, null, AccountServices.patchRedirect, true, 154598);
        if (!dispatched.isSupported) {
            // The recording check comes first so RecordingActivity instances get the extra field;
            // other activities get only their toString.
            if (activity instanceof RecordingActivity) {
                sb.append(activity);
                sb.append(" isRecording: ");
                sb.append(((RecordingActivity) activity).isRecording());
                sb.append("\n");
                return false;
            }
            sb.append(activity);
            sb.append("\n");
            return false;
        } else {
            return ((Boolean) dispatched.result).booleanValue();
        }
    }
}
