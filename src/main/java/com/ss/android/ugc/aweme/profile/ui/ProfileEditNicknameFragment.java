/*
 * Nickname editor on top of ProfileEditInputFragment: up to 20 characters, never blank after
 * trimming. The supplements list passed to newInstance is copied into the arguments and handed
 * back unchanged with the trimmed nickname when saving.
 */
package com.ss.android.ugc.aweme.profile.ui;

import android.os.Bundle;

import com.ss.android.ugc.aweme.R;

import java.util.ArrayList;
import java.util.List;

/** The nickname editor; the supplementary names it was given go back with the new nickname. */
public class ProfileEditNicknameFragment extends ProfileEditInputFragment {
    static final String ARG_SUPPLEMENTS = "supplements";

    public interface NicknameCallback {
        void onNicknameSaved(String nickname, List<String> supplements);
    }

    NicknameCallback callback;

    static ProfileEditNicknameFragment newInstance(String nickname, List<String> supplements, NicknameCallback callback) {
        ProfileEditNicknameFragment fragment = new ProfileEditNicknameFragment();
        Bundle args = new Bundle();
        args.putString(ARG_VALUE, nickname);
        // Copied into an ArrayList because the Bundle stores only that type; a null list throws
        // here.
        args.putStringArrayList(ARG_SUPPLEMENTS, new ArrayList<>(supplements));
        fragment.setArguments(args);
        fragment.callback = callback;
        return fragment;
    }

    @Override
    int getTitleRes() {
        return R.string.profile_edit_nickname;
    }

    @Override
    int getMaxLength() {
        return 20;
    }

    @Override
    boolean allowsEmpty() {
        return false;
    }

    @Override
    void saveInput() {
        // A recreated editor has lost its callback: the page that shows it is its parent.
        if (callback == null && getParentFragment() instanceof ProfileEditFragment) {
            callback = new ProfileEditNicknameListener((ProfileEditFragment) getParentFragment());
        }
        if (callback != null) {
            // Read from the arguments rather than a field, so the list still reaches the callback
            // after the editor is recreated.
            callback.onNicknameSaved(getInputText(), requireArguments().getStringArrayList(ARG_SUPPLEMENTS));
        }
    }
}
