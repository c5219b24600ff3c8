// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// The payload of a profile request made with a carrier token.
package com.bytedance.sdk.account.model.data;

import org.json.JSONObject;

public class ProfileParams {
    public JSONObject jsonResult;
    public String extra;
    public String sign;
}
