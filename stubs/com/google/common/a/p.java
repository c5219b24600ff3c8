// Stand-in for the obfuscated name (com.google.common.a.p) under which the maker's build ships
// Guava's Supplier; it is the served Guava's Supplier.
package com.google.common.a;

public interface p<T> extends com.google.common.base.Supplier<T> {
}
