// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// Hears the answer of a masked-mobile one-key login.
package com.bytedance.sdk.account;

import com.bytedance.sdk.account.api.call.BaseApiResponse;
import com.bytedance.sdk.account.api.callback.base.AccountCallback;

public abstract class MaskMobileCallback<T extends BaseApiResponse> extends AccountCallback<T> {
}
