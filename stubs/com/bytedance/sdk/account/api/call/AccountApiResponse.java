// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// A passport answer with its parsed payload (result, also as responseData).
package com.bytedance.sdk.account.api.call;

public class AccountApiResponse<T> extends BaseApiResponse {
    /** The payload (it hides BaseApiResponse.result, the whole answer). */
    public T result;
    public T responseData;
    public T data;

    public void setPayload(T payload) {
        result = payload;
        responseData = payload;
        data = payload;
    }
}
