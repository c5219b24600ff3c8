/*
 * Shows a full-screen id editor whose field starts with the id passed to newInstance; the back
 * button closes it, and the save button's listener is built around this fragment. The id travels
 * in the arguments, so it outlives recreation. The callback is a plain field, so saveInput
 * rebuilds it from the parent ProfileEditFragment when it is gone. isInputValid reads the field
 * and shows or hides the error view, so onCreateView must have run first.
 */
package com.ss.android.ugc.aweme.profile.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.R;

import java.util.regex.Pattern;

/**
 * The id editor: 2 to 16 letters, digits, underscores or dots, not starting with a dot; an id
 * that breaks the rule shows why and stays in the editor.
 */
public class ProfileEditIdFragment extends DialogFragment {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The whole text must match: a first character that is not a dot, then 1 to 15 more, so
     * lengths 2 to 16. "a" and ".ab" fail, "a.b_1" passes, and the text is not trimmed, so a space
     * anywhere fails.
     */
    private static final Pattern ID_RULE = Pattern.compile("[A-Za-z0-9_][A-Za-z0-9_.]{1,15}");

    public interface IdCallback {
        void onIdSaved(String id);
    }

    IdCallback callback;
    EditText input;
    TextView errorView;

    static ProfileEditIdFragment newInstance(String id, IdCallback callback) {
        ProfileEditIdFragment fragment = new ProfileEditIdFragment();
        Bundle args = new Bundle();
        args.putString(ProfileEditInputFragment.ARG_VALUE, id);
        fragment.setArguments(args);
        fragment.callback = callback;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.profile_fragment_edit_id, container, false);
        input = view.findViewById(R.id.profile_id_input);
        input.setText(requireArguments().getString(ProfileEditInputFragment.ARG_VALUE));
        errorView = view.findViewById(R.id.profile_id_error);
        view.findViewById(R.id.profile_id_back).setOnClickListener(new ProfileEditIdClickListener(this));
        view.findViewById(R.id.profile_id_save).setOnClickListener(new ProfileEditIdConfirmListener(this));
        return view;
    }

    boolean isInputValid() {
        // An empty field fails as well, since the rule needs at least two characters.
        boolean valid = ID_RULE.matcher(input.getText().toString()).matches();
        errorView.setVisibility(valid ? View.GONE : View.VISIBLE);
        return valid;
    }

    void saveInput() {
        // A recreated editor has lost its callback: the page that shows it is its parent.
        if (callback == null && getParentFragment() instanceof ProfileEditFragment) {
            callback = new ProfileEditIdListener((ProfileEditFragment) getParentFragment());
        }
        if (callback != null) {
            callback.onIdSaved(input.getText().toString());
        }
    }

    void handleBack() {
        dismiss();
    }
}
