// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// A passport answer as the SDK hands it over: success, error code and message, the raw JSON.
package com.bytedance.sdk.account.api.call;

import org.json.JSONObject;

public class BaseApiResponse {
    public boolean success;
    public int error;
    public String errorMsg;
    public int mDetailErrorCode;
    public String mDetailErrorMsg;
    /** The whole answer. */
    public JSONObject result;

    /** Reads {"message": "success"|"error", "data": {"error_code", "description"}}. */
    public void fill(JSONObject answer) {
        result = answer;
        success = "success".equals(answer.optString("message"));
        JSONObject data = answer.optJSONObject("data");
        if (!success) {
            error = data != null ? data.optInt("error_code", -1) : -1;
            errorMsg = data != null ? data.optString("description", "") : "";
            mDetailErrorCode = error;
            mDetailErrorMsg = errorMsg;
        }
    }

    /** The answer's "data" object, never null. */
    public JSONObject dataJson() {
        JSONObject data = result != null ? result.optJSONObject("data") : null;
        return data != null ? data : new JSONObject();
    }
}
