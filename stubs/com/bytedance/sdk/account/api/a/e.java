// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// The SDK's passport callback under its obfuscated name (api.a.e): onSuccess / onError with the code.
package com.bytedance.sdk.account.api.a;

import com.bytedance.sdk.account.api.call.BaseApiResponse;
import com.bytedance.sdk.account.api.callback.base.AccountCallback;

public abstract class e<T extends BaseApiResponse> extends AccountCallback<T> {
}
