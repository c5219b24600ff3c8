// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// The SDK's delegate: b(context) gives the mobile account API (api.e), whose requests go to the local
// passport server (AccountServer) through ApiRequest.
package com.bytedance.sdk.account.d;

import android.content.Context;

import com.bytedance.sdk.account.api.e;

public final class d {
    private d() {
    }

    public static e b(Context context) {
        return new PassportClient(context);
    }
}
