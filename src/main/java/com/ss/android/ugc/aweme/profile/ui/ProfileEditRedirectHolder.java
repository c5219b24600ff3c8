/*
 * Holds only a static patch redirect slot, with no other state or behaviour.
 */
package com.ss.android.ugc.aweme.profile.ui;

import com.meituan.robust.ChangeQuickRedirect;

public final class ProfileEditRedirectHolder {
    public static ChangeQuickRedirect patchRedirect;
}
