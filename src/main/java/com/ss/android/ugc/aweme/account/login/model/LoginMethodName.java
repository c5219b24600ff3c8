package com.ss.android.ugc.aweme.account.login.model;

/** The ways a user logs in. */
public enum LoginMethodName {
    PHONE_SMS,
    PHONE_ONE_KEY,
    PHONE_NUMBER_PASS,
    PASSWORD,
    THIRD_PARTY,
    DEFAULT
}
