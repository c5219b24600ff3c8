// Stand-in for the live SDK's network response types: an answer of a live or wallet server call,
// with its status. DataResponse adds the answer's data.
package com.bytedance.android.live.network.response;

import com.google.gson.annotations.SerializedName;

public class ListResponse<T> {
    @SerializedName("status_code")
    public int statusCode;

    @SerializedName("status_msg")
    public String message;
}
