/*
 * Signature editor on top of ProfileEditInputFragment: up to 80 characters, and empty text is
 * accepted. Saving passes the trimmed text to the callback, so "  " is saved as an empty
 * signature. A callback lost on recreation is rebuilt from the parent ProfileEditFragment.
 */
package com.ss.android.ugc.aweme.profile.ui;

import android.os.Bundle;

import com.ss.android.ugc.aweme.R;

/** The signature editor; an empty signature clears it. */
public class ProfileEditSignatureFragment extends ProfileEditInputFragment {

    public interface SignatureCallback {
        void onSignatureSaved(String signature);
    }

    SignatureCallback callback;

    static ProfileEditSignatureFragment newInstance(String signature, SignatureCallback callback) {
        ProfileEditSignatureFragment fragment = new ProfileEditSignatureFragment();
        Bundle args = new Bundle();
        args.putString(ARG_VALUE, signature);
        fragment.setArguments(args);
        fragment.callback = callback;
        return fragment;
    }

    @Override
    int getTitleRes() {
        return R.string.profile_edit_signature;
    }

    @Override
    int getMaxLength() {
        return 80;
    }

    @Override
    boolean allowsEmpty() {
        // Lets isInputValid pass blank text with no toast.
        return true;
    }

    @Override
    void saveInput() {
        // A recreated editor has lost its callback: the page that shows it is its parent.
        if (callback == null && getParentFragment() instanceof ProfileEditFragment) {
            callback = new ProfileEditSignatureListener((ProfileEditFragment) getParentFragment());
        }
        if (callback != null) {
            callback.onSignatureSaved(getInputText());
        }
    }
}
