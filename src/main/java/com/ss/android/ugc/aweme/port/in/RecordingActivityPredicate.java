/*
 * Stateless predicate that is true only for a RecordingActivity that is recording right now. A
 * shared instance is exposed, and two patch checks can override the answer before the type test
 * runs.
 */
package com.ss.android.ugc.aweme.port.in;

import android.app.Activity;

import com.google.common.base.Predicate;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.shortvideo.ui.RecordingActivity;

public final class RecordingActivityPredicate implements Predicate {
    public static ChangeQuickRedirect patchRedirect;
    static final Predicate instance = new RecordingActivityPredicate();

    private RecordingActivityPredicate() {
    }

    @Override
    public final boolean apply(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 154565);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        Activity activity = (Activity) obj;
        // A second patch check keyed on AccountServices.patchRedirect can decide the answer
        // instead of the type test.
        PatchProxyResult dispatched = PatchProxy.proxy(new Object[]{activity}, null, AccountServices.patchRedirect, true, 154602);
        if (dispatched.isSupported) {
            return ((Boolean) dispatched.result).booleanValue();
        }
        // instanceof is false for null and for other activity types, so both give false without
        // calling isRecording.
        return activity instanceof RecordingActivity && ((RecordingActivity) activity).isRecording();
    }
}
