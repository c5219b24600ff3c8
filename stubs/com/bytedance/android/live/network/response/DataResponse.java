// Stand-in for the live SDK's network response types (see ListResponse): an answer carrying one
// data object.
package com.bytedance.android.live.network.response;

import com.google.gson.annotations.SerializedName;

public class DataResponse<T> extends ListResponse<T> {
    @SerializedName("data")
    public T data;
}
