/*
 * Observer that turns each observed Integer type into the text of the fragment's title bar.
 */
package com.ss.android.ugc.aweme.face2face;

import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.face2face.widget.Face2FaceTitleWidget;

public final class Face2FaceAddFriendFragment$$Lambda$1 implements Observer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Face2FaceAddFriendFragment arg$1;

    Face2FaceAddFriendFragment$$Lambda$1(Face2FaceAddFriendFragment face2FaceAddFriendFragment) {
        this.arg$1 = face2FaceAddFriendFragment;
    }

    public final void onChanged(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 95021).isSupported) {
            Face2FaceAddFriendFragment fragment = this.arg$1;
            Integer type = (Integer) obj;
            // There are two redirect checks, one for this observer and one for the fragment, and a
            // supported result from either one replaces the body.
            if (!PatchProxy.proxy(new Object[]{type}, fragment, Face2FaceAddFriendFragment.changeQuickRedirect, false, 95028).isSupported) {
                // Reads the fragment's titleWidget field, which is set only in onActivityCreated.
                Face2FaceTitleWidget titleWidget = fragment.titleWidget;
                // A missing type falls back to the first title
                int i = type == null ? 65281 : type;
                if (!PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, titleWidget, Face2FaceTitleWidget.patchRedirect, false, 95299).isSupported) {
                    // 65281 sets the add title and 65282 sets the list title. Any other value,
                    // such as 3, reaches default and leaves the current title in place.
                    switch (i) {
                        case 65281:
                            titleWidget.titleBar.setTitle(R.string.face2face_title_add);
                            break;
                        case 65282:
                            titleWidget.titleBar.setTitle(R.string.face2face_title_list);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }
}
