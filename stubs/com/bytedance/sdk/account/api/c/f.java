// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// The answer of an account switch under its obfuscated name (api.c.f): a is the user switched to.
package com.bytedance.sdk.account.api.c;

import com.bytedance.sdk.account.api.call.BaseApiResponse;
import com.ss.android.account.AccountSession;
import com.ss.android.account.b_2;

import org.json.JSONObject;

public class f extends BaseApiResponse {
    public AccountSession a;

    @Override
    public void fill(JSONObject answer) {
        super.fill(answer);
        b_2 user = new b_2();
        a = success && user.read(answer) ? user : null;
    }
}
