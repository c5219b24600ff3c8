// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// Hears the answer of a safe verification for changing the mobile.
package com.bytedance.sdk.account.api.callback;

import com.bytedance.sdk.account.api.call.BaseApiResponse;
import com.bytedance.sdk.account.api.callback.base.AccountCallback;

public abstract class ModifyMobileApiCallback extends AccountCallback<BaseApiResponse> {
}
