// Stand-in for the maker's Retrofit fork (com.bytedance.retrofit2), which no registry serves.
// A call of a service method; RetrofitFactory's services hand it out over a real retrofit2.Call.
package com.bytedance.retrofit2;

import java.io.IOException;

public interface Call<T> {
    /** Runs the request on this thread. */
    SsResponse<T> execute() throws IOException;

    /** Runs the request in the background and reports to the callback. */
    void enqueue(Callback<T> callback);
}
