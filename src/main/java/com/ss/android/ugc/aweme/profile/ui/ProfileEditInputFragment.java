/*
 * Base of the nickname and signature editors: a subclass supplies the title, the length cap,
 * whether empty text is allowed and what saving does, and this class builds an AlertDialog around
 * one EditText. The save button closes the dialog only after isInputValid passes. Cancel and the
 * key listener get their own listener objects built around this fragment. getInputText trims, so
 * validation and each subclass's saveInput see the same text.
 */
package com.ss.android.ugc.aweme.profile.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.R;

/**
 * A one-field text editor of the profile page (nickname, signature): saving hands a valid text on
 * and closes; cancel or back closes without saving.
 */
public abstract class ProfileEditInputFragment extends DialogFragment {
    public static ChangeQuickRedirect patchRedirect;
    static final String ARG_VALUE = "value";

    EditText input;

    abstract int getTitleRes();

    abstract int getMaxLength();

    abstract boolean allowsEmpty();

    abstract void saveInput();

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        input = new EditText(requireContext());
        // Set before the text so the cap also cuts a longer stored value: a 25-character nickname
        // opens showing its first 20.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(getMaxLength())});
        input.setText(getArguments() == null ? null : getArguments().getString(ARG_VALUE));
        final ProfileEditInputConfirmListener confirmListener = new ProfileEditInputConfirmListener(this);
        final AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(getTitleRes())
                .setView(input)
                .setPositiveButton(R.string.profile_edit_save, confirmListener)
                .setNegativeButton(R.string.cancel, new ProfileEditInputCancelListener(this))
                .setOnKeyListener(new ProfileEditInputKeyListener(this))
                .create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                // AlertDialog's own button handler closes the dialog on every click, so the
                // positive button's handler is swapped here. getButton gives null until the dialog
                // is shown, hence onShow.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isInputValid()) {
                            // The swapped handler no longer calls the builder's listener, so it is
                            // run by hand and the dialog is closed after it.
                            confirmListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                            dialog.dismiss();
                        }
                    }
                });
            }
        });
        return dialog;
    }

    String getInputText() {
        return input.getText().toString().trim();
    }

    /** An empty text where one is needed is refused with a toast. */
    boolean isInputValid() {
        if (getInputText().isEmpty() && !allowsEmpty()) {
            Toast.makeText(requireContext(), R.string.profile_edit_empty, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    void handleBack() {
        dismiss();
    }
}
