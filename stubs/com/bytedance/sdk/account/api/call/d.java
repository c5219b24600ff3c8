// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// A passport answer with its payload (a).
package com.bytedance.sdk.account.api.call;

public class d<T> extends BaseApiResponse {
    public T a;
}
