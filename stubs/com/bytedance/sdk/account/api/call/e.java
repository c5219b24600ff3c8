// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// The answer of a switch to a linked (VCD) account under its obfuscated name (call.e): b the error
// message, a the user switched to.
package com.bytedance.sdk.account.api.call;

import com.ss.android.account.AccountSession;
import com.ss.android.account.b_2;

import org.json.JSONObject;

public class e extends BaseApiResponse {
    public String b;
    public AccountSession a;

    @Override
    public void fill(JSONObject answer) {
        super.fill(answer);
        b = errorMsg;
        b_2 user = new b_2();
        a = success && user.read(answer) ? user : null;
    }
}
