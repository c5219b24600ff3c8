/*
 * Contract for the second-verification service: open and close a session bound to an activity,
 * request and check codes from parameter maps with VerifyCallback results, and give the page host.
 */
package com.bytedance.sdk.account.twice_verify;

import android.app.Activity;

import java.util.HashMap;

public interface TwiceVerifyApi {

    void open(Activity activity, String to);

    void close();

    void checkVerifyCode(HashMap<String, String> params, VerifyCallback callback);

    void requestVerifyCode(HashMap<String, String> params, VerifyCallback callback);

    public interface VerifyCallback {

        void onSuccess();

        void onError(String error);
    }

    String getHost();
}
