/*
 * Holds public static int codes for the account module: error codes 1001 through 1012 and numeric
 * request types. Several request-type fields share a value, such as requestType1,
 * requestType1Second and requestType1Third, which all equal 1. The named send reasons at the
 * bottom copy values from those fields. The fields are not final, so they can be reassigned at
 * runtime. Each alias holds only the value it copied during class initialization, so a later
 * change to a request type does not reach the aliases.
 */
package com.ss.android.ugc.aweme.account;

public final class AccountCodes {
    public static int ERROR_CODE_1001 = 1001;
    public static int ERROR_CODE_1002 = 1002;
    public static int ERROR_CODE_1003 = 1003;
    public static int ERROR_CODE_1004 = 1004;
    public static int ERROR_CODE_1005 = 1005;
    public static int ERROR_CODE_1006 = 1006;
    public static int ERROR_CODE_1007 = 1007;
    public static int ERROR_CODE_1008 = 1008;
    public static int ERROR_CODE_1009 = 1009;
    public static int ERROR_CODE_1010 = 1010;
    public static int ERROR_CODE_1011 = 1011;
    public static int ERROR_CODE_1012 = 1012;
    public static int requestType1 = 1;
    /**
     * requestType1Second and requestType1Third both equal requestType1, which is 1.
     */
    public static int requestType1Second = 1;
    public static int requestType3 = 3;
    public static int requestType4 = 4;
    public static int requestType1Third = 1;
    public static int requestType6 = 6;
    public static int requestType7 = 7;
    public static int requestType8 = 8;
    public static int requestType8Second = 8;
    public static int requestType10 = 10;
    public static int requestType11 = 11;
    public static int requestType11Second = 11;
    public static int requestType13 = 13;
    public static int requestType13Second = 13;
    public static int requestType15 = 15;
    public static int requestType19 = 19;
    public static int requestType20 = 20;
    public static int requestType20Second = 20;
    public static int requestType22 = 22;
    public static int requestType22Second = 22;
    /**
     * The request-type fields must stay above the send reasons, because static initializers run
     * top to bottom and the aliases read these values.
     */
    public static int requestType24 = 24;
    public static int requestType24Second = 24;
    public static int requestType26 = 26;
    public static int requestType26Second = 26;
    public static int requestType28 = 28;
    public static int requestType33 = 33;

    /** The reasons of the codes sent to a phone, as the passport server knows them. */
    public static int LOGIN_SEND_REASON = requestType24;
    /**
     * Copied from LOGIN_SEND_REASON when the class initializes, so this also starts at 24.
     */
    public static int loginSendReason = LOGIN_SEND_REASON;
    public static int VOICE_SEND_REASON = requestType26;
    public static int BIND_SEND_REASON = requestType8;
    public static int CHANGE_MOBILE_SMS_TYPE = requestType20;
    public static int CHANGE_MOBILE = requestType22;
    /**
     * Shares the value 20 with CHANGE_MOBILE_SMS_TYPE but reads it from a separate field.
     */
    public static int VERIFY_OLD_MOBILE = requestType20Second;
    public static int SEND_REASON_FIND_PASSWORD = requestType4;
}
