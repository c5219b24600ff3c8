// Stand-in for `m`, the maker's obfuscated name for Guava's ListenableFuture in its own Guava build,
// which no registry serves (Maven's Guava has no such class). Retrofit services that return m<T>
// get a ListenableFuture from RetrofitFactory.
package com.google.common.util.concurrent;

public interface m<V> extends ListenableFuture<V> {
}
