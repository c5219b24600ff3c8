/*
 * Builds the captcha dialog for the given params, attaches the callback and shows it under the tag
 * "captcha".
 */
package com.ss.android.ugc.aweme.captcha.util;

import androidx.fragment.app.FragmentManager;

import com.ss.android.ugc.aweme.base.api.exception.captcha.CaptchaParams;
import com.ss.android.ugc.aweme.captcha.CaptchaCallback;

/** Shows the captcha dialog. */
public final class CaptchaDialogHelper {
    public static final String TAG = "captcha";

    private CaptchaDialogHelper() {
    }

    public static void show(FragmentManager fragmentManager, CaptchaParams params, CaptchaCallback callback) {
        CaptchaDialogFragment dialog = CaptchaDialogFragment.newInstance(params);
        // The callback goes in a field, not in the arguments, so it must be set before show for
        // the dialog to report.
        dialog.callback = callback;
        dialog.show(fragmentManager, TAG);
    }
}
