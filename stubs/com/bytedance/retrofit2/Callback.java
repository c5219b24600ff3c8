// Stand-in for the maker's Retrofit fork (com.bytedance.retrofit2), which no registry serves.
// Reports the end of an enqueued Call: a response (whatever its HTTP code) or the failure.
package com.bytedance.retrofit2;

public interface Callback<T> {
    void onResponse(Call<T> call, SsResponse<T> response);

    void onFailure(Call<T> call, Throwable t);
}
