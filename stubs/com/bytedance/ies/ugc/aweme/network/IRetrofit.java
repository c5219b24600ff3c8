// Stand-in for the maker's network SDK (com.bytedance.ies.ugc.aweme.network), which no registry serves.
// A built client for one base URL: turns a service interface into its implementation.
package com.bytedance.ies.ugc.aweme.network;

public interface IRetrofit {
    <T> T create(Class<T> service);
}
