// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// The answer of a code check: the ticket it gives.
package com.bytedance.sdk.account.api.call;

public class VerifyResponse extends BaseApiResponse {
    public String ticket;

    @Override
    public void fill(org.json.JSONObject answer) {
        super.fill(answer);
        ticket = success ? dataJson().optString("ticket", null) : null;
    }
}
