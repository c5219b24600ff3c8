// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// The SDK's passport callback for linked-account (VCD) requests under its obfuscated name (api.a.a.b).
package com.bytedance.sdk.account.api.a.a;

import com.bytedance.sdk.account.api.call.BaseApiResponse;
import com.bytedance.sdk.account.api.callback.base.AccountCallback;

public abstract class b_2<T extends BaseApiResponse> extends AccountCallback<T> {
}
