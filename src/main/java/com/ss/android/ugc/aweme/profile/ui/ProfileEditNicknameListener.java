/*
 * Passes a saved nickname and its list of supplements, unchanged, to
 * ProfileEditFragment.handleNicknameSaved.
 */
package com.ss.android.ugc.aweme.profile.ui;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class ProfileEditNicknameListener implements ProfileEditNicknameFragment.NicknameCallback {
    public static ChangeQuickRedirect patchRedirect;
    private final ProfileEditFragment fragment;

    ProfileEditNicknameListener(ProfileEditFragment profileEditFragment) {
        this.fragment = profileEditFragment;
    }

    /**
     * The list is raw-typed, and its elements are not checked here.
     */
    public final void onNicknameSaved(String nickname, List supplements) {
        if (PatchProxy.proxy(new Object[]{nickname, supplements}, this, patchRedirect, false, 158353).isSupported) {
            return;
        }
        this.fragment.handleNicknameSaved(nickname, supplements);
    }
}
