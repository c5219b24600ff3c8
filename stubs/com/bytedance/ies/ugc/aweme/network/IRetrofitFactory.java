// Stand-in for the maker's network SDK (com.bytedance.ies.ugc.aweme.network), which no registry serves.
// Makes IRetrofit clients for a base URL, directly or through a builder.
package com.bytedance.ies.ugc.aweme.network;

import okhttp3.Interceptor;

public interface IRetrofitFactory {
    IRetrofit create(String baseUrl);

    Builder createBuilder(String baseUrl);

    interface Builder {
        /** Runs before the request is served, in the order added. */
        Builder addInterceptor(Interceptor interceptor);

        IRetrofit build();
    }
}
