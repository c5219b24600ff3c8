// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// Hears one passport answer.
package com.bytedance.sdk.account.api.call;

public abstract class ApiCallback<T extends BaseApiResponse> {
    public abstract void onResponse(T response);
}
