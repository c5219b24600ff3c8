// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// The answer of a code check made for a safe verification: a holds the ticket.
package com.bytedance.sdk.account.api.call;

public class f extends BaseApiResponse {
    public String a;

    @Override
    public void fill(org.json.JSONObject answer) {
        super.fill(answer);
        a = dataJson().optString("ticket", null);
    }
}
