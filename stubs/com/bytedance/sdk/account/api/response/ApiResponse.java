// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// A plain passport answer; the ticket the answer may carry (data.ticket) is read out.
package com.bytedance.sdk.account.api.response;

import com.bytedance.sdk.account.api.call.BaseApiResponse;
import org.json.JSONObject;

public class ApiResponse extends BaseApiResponse {
    public String ticket;

    @Override
    public void fill(JSONObject answer) {
        super.fill(answer);
        String value = dataJson().optString("ticket", "");
        ticket = value.isEmpty() ? null : value;
    }
}
