package com.ss.android.ugc.aweme.captcha;

/** Hears whether the user passed the captcha. */
public interface CaptchaCallback {
    void onSuccess();

    void onFailure();
}
