/*
 * Collects the user API's session key, secret, uid, bind secret, captcha and extra, plus a map of
 * further parameters, into one request builder, returned without a URL or a send.
 */
package com.bytedance.sdk.account.impl;

import com.bytedance.sdk.account.network.ApiRequest.RequestBuilder;

import java.util.Map;

/** Builds the form of the user API's requests; a null field is left out. */
final class UserRequestFactory {
    private UserRequestFactory() {
    }

    static RequestBuilder newBuilder(String sessionKey, String secret, String userId, String bindSecret,
                                     String captcha, String extra, Map extraParams) {
        // The named fields go in first and extraParams last, so the map's entries follow them.
        return new RequestBuilder()
                .param("session_key", sessionKey)
                .param("secret", secret)
                .param("uid", userId)
                .param("bind_secret", bindSecret)
                .param("captcha", captcha)
                .param("extra", extra)
                .params(extraParams);
    }
}
