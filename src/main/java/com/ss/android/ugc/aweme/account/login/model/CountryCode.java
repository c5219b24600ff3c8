package com.ss.android.ugc.aweme.account.login.model;

/** A country of the phone-number field: its calling code and the name shown for it. */
public class CountryCode {
    public final int code;
    public final String name;

    public CountryCode(int code, String name) {
        this.code = code;
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
