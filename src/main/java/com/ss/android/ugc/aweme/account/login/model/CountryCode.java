package com.ss.android.ugc.aweme.account.login.model;

/** A country of the phone-number field: its calling code, the name shown for it and its region (ISO 3166). */
public class CountryCode {
    public final int code;
    public final String name;
    public final String iso;

    public CountryCode(int code, String name, String iso) {
        this.code = code;
        this.name = name;
        this.iso = iso;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
