package com.ss.android.ugc.aweme.port.in;

import com.ss.android.ugc.aweme.base.api.exception.captcha.CaptchaParams;

/** The host's captcha, which the creation tools show when the server asks for one. */
public interface CaptchaPort {
    interface Callback {
        void onSuccess();

        void onFailure();
    }

    /** Shows the captcha over the host's main page; the callback hears whether it was passed. */
    void showCaptcha(CaptchaParams params, Callback callback);
}
