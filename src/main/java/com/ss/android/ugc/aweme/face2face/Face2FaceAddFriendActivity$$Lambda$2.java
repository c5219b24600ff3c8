/*
 * Observer that passes each observed Resource, together with the wrapped activity, to
 * Face2FaceApi.handleResponse.
 */
package com.ss.android.ugc.aweme.face2face;

import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.face2face.net.Face2FaceApi;
import com.ss.android.ugc.aweme.mvp.model.Resource;

public final class Face2FaceAddFriendActivity$$Lambda$2 implements Observer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Face2FaceAddFriendActivity arg$1;

    Face2FaceAddFriendActivity$$Lambda$2(Face2FaceAddFriendActivity face2FaceAddFriendActivity) {
        this.arg$1 = face2FaceAddFriendActivity;
    }

    public final void onChanged(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 94987).isSupported) {
            Face2FaceAddFriendActivity activity = this.arg$1;
            // The value must be a Resource or the cast throws; a null value passes the cast and is
            // handed on as null.
            Resource resource = (Resource) obj;
            // Checked against the activity's redirect field, so a supported result there skips
            // handleResponse.
            if (!PatchProxy.proxy(new Object[]{resource}, activity, Face2FaceAddFriendActivity.changeQuickRedirect, false, 95002).isSupported) {
                Face2FaceApi.handleResponse(activity, resource);
            }
        }
    }
}
