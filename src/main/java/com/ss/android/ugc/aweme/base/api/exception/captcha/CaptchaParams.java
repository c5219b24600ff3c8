package com.ss.android.ugc.aweme.base.api.exception.captcha;

import java.io.Serializable;

/** A captcha the server asked for: the text to type and the prompt that goes with it. */
public class CaptchaParams implements Serializable {
    public String code;
    public String prompt;

    public CaptchaParams(String code, String prompt) {
        this.code = code;
        this.prompt = prompt;
    }
}
