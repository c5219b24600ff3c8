/*
 * Observer that passes each observed value, cast to a List, to the wrapped fragment's showNotices.
 */
package com.ss.android.ugc.aweme.face2face;

import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class Face2FaceAddFriendFragment$$Lambda$0 implements Observer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Face2FaceAddFriendFragment arg$1;

    Face2FaceAddFriendFragment$$Lambda$0(Face2FaceAddFriendFragment face2FaceAddFriendFragment) {
        this.arg$1 = face2FaceAddFriendFragment;
    }

    public final void onChanged(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 95020).isSupported) {
            // A value that is not a List throws here; a null value reaches showNotices unchanged.
            this.arg$1.showNotices((List) obj);
        }
    }
}
