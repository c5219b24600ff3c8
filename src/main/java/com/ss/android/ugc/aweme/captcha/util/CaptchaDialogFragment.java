/*
 * Shows a captcha as an alert dialog built from the serialized CaptchaParams in its arguments,
 * with a single-line field for the answer. Verify compares the trimmed input with the code,
 * ignoring case. Cancel, a wrong answer or cancelling the dialog reports failure. The callback is
 * assigned directly to the field by the helper in the same package, and the answered flag lets it
 * hear at most one outcome.
 */
package com.ss.android.ugc.aweme.captcha.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.api.exception.captcha.CaptchaParams;
import com.ss.android.ugc.aweme.captcha.CaptchaCallback;

/**
 * The captcha: its prompt and code, and a field where the user types the code. Verify passes when
 * the typed text matches the code (case aside); cancelling, or a wrong text, fails.
 */
public class CaptchaDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {
    private static final String ARG_PARAMS = "params";

    /**
     * It is not stored in the arguments, so a fragment rebuilt from saved state has a null
     * callback, and answer then reports nothing.
     */
    CaptchaCallback callback;
    EditText input;
    /**
     * Set on the first outcome, so any later click or cancel reports nothing more.
     */
    private boolean answered;

    static CaptchaDialogFragment newInstance(CaptchaParams params) {
        CaptchaDialogFragment fragment = new CaptchaDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAMS, params);
        fragment.setArguments(args);
        // kept across the activity's recreation, so the callback still hears the outcome
        fragment.setRetainInstance(true);
        return fragment;
    }

    private CaptchaParams params() {
        return (CaptchaParams) requireArguments().getSerializable(ARG_PARAMS);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        CaptchaParams params = params();
        input = new EditText(requireContext());
        input.setSingleLine(true);
        // A null prompt falls back to the app's default prompt string; the code itself is shown as
        // the dialog's message.
        String prompt = params.prompt == null ? getString(R.string.app_captcha_prompt) : params.prompt;
        return new AlertDialog.Builder(requireContext())
                .setTitle(prompt)
                .setMessage(params.code)
                .setView(input)
                .setPositiveButton(R.string.app_captcha_verify, this)
                .setNegativeButton(android.R.string.cancel, this)
                .create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String code = params().code;
        // Only the positive button can pass, and a null code fails every answer; typed " aB3 "
        // trims to "aB3" and matches the code "AB3".
        boolean passed = which == DialogInterface.BUTTON_POSITIVE && code != null
                && code.equalsIgnoreCase(input.getText().toString().trim());
        answer(passed);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        answer(false);
    }

    private void answer(boolean passed) {
        if (answered || callback == null) {
            return;
        }
        answered = true;
        if (passed) {
            callback.onSuccess();
        } else {
            callback.onFailure();
        }
    }
}
