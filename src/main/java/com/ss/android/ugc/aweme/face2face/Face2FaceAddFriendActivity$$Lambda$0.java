/*
 * Observer that finishes the wrapped activity whenever the observed Boolean is true.
 */
package com.ss.android.ugc.aweme.face2face;

import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class Face2FaceAddFriendActivity$$Lambda$0 implements Observer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Face2FaceAddFriendActivity arg$1;

    Face2FaceAddFriendActivity$$Lambda$0(Face2FaceAddFriendActivity face2FaceAddFriendActivity) {
        this.arg$1 = face2FaceAddFriendActivity;
    }

    public final void onChanged(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 94985).isSupported) {
            Face2FaceAddFriendActivity activity = this.arg$1;
            Boolean shouldFinish = (Boolean) obj;
            // This second redirect check uses the activity's own field. A null or false value
            // leaves the activity open.
            if (!PatchProxy.proxy(new Object[]{shouldFinish}, activity, Face2FaceAddFriendActivity.changeQuickRedirect, false, 95007).isSupported && shouldFinish != null && shouldFinish) {
                activity.finish();
            }
        }
    }
}
