/*
 * Holds only a static redirect field and has no other members.
 */
package com.ss.android.ugc.aweme.choosemusic.fragment;

import com.meituan.robust.ChangeQuickRedirect;

public final class BaseChooseMusicFragment$3 {
    public static ChangeQuickRedirect patchRedirect;
}
