/*
 * Holds only a static ChangeQuickRedirect field and no other members.
 */
package com.ss.android.ugc.aweme.face2face;

import com.meituan.robust.ChangeQuickRedirect;

public final class Face2FaceAddFriendActivity$1 {
    public static ChangeQuickRedirect changeQuickRedirect;
}
