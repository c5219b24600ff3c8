// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// Hears the answer of a phone binding by code.
package com.bytedance.sdk.account.f.b.a;

import com.bytedance.sdk.account.api.call.d;
import com.bytedance.sdk.account.api.callback.base.AccountCallback;

public abstract class b extends AccountCallback<d<com.bytedance.sdk.account.f.a.b>> {
}
