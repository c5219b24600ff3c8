/*
 * Holds only a patch redirect slot and has no behaviour of its own.
 */
package com.ss.android.ugc.aweme.choosemusic.activity;

import com.meituan.robust.ChangeQuickRedirect;

public final class OnlineMusicFragmentActivity$3 {
    public static ChangeQuickRedirect patchRedirect;
}
