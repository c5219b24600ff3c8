// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// Hears the answer of changing the mobile.
package com.bytedance.sdk.account.platform.callback.base;

import com.bytedance.sdk.account.api.call.AccountApiResponse;
import com.bytedance.sdk.account.api.callback.base.AccountCallback;
import com.bytedance.sdk.account.platform.model.ChangePhoneData;

public abstract class ChangePhoneApiCallback extends AccountCallback<AccountApiResponse<ChangePhoneData>> {
}
