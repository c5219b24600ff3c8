// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// The answer of an action made with a carrier token, with the extras of a blocked account (1075).
package com.bytedance.sdk.account.api.response;

import com.bytedance.sdk.account.api.call.BaseApiResponse;

import org.json.JSONObject;

public class ActionResponse extends BaseApiResponse {
    public String extraSource;
    public long extraTime;
    public String extraTitle;
    public String extraTag;
    public long extraId;
    public String extraCode;

    @Override
    public void fill(JSONObject answer) {
        super.fill(answer);
        JSONObject data = dataJson();
        extraSource = data.optString("source", null);
        extraTime = data.optLong("time");
        extraTitle = data.optString("title", null);
        extraTag = data.optString("tag", null);
        extraId = data.optLong("id");
        extraCode = data.optString("code", null);
    }
}
