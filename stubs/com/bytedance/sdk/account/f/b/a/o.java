// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// Hears the answer of a code check made for a safe verification.
package com.bytedance.sdk.account.f.b.a;

import com.bytedance.sdk.account.api.call.f;
import com.bytedance.sdk.account.api.callback.base.AccountCallback;

public abstract class o extends AccountCallback<f> {
}
