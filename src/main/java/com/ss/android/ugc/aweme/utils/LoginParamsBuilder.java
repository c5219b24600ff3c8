package com.ss.android.ugc.aweme.utils;

import android.os.Bundle;

/**
 * Extras for the login page (login_title …), handed over as a Bundle.
 */
public class LoginParamsBuilder {
    public final Bundle bundle = new Bundle();
    /** The same Bundle as {@link #bundle}. */
    public final Bundle params = bundle;

    public static LoginParamsBuilder create() {
        return new LoginParamsBuilder();
    }

    public static LoginParamsBuilder newBuilder() {
        return new LoginParamsBuilder();
    }

    public LoginParamsBuilder put(String key, String value) {
        bundle.putString(key, value);
        return this;
    }

    public LoginParamsBuilder putString(String key, String value) {
        return put(key, value);
    }
}
