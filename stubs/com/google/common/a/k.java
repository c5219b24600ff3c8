// Stand-in for the obfuscated name (com.google.common.a.k) under which the maker's build ships
// Guava's Preconditions; it hands on to the served Guava.
package com.google.common.a;

public final class k {
    private k() {
    }

    /** Preconditions.checkNotNull: the reference, or a NullPointerException with the message. */
    public static <T> T a(T reference, Object errorMessage) {
        return com.google.common.base.Preconditions.checkNotNull(reference, errorMessage);
    }
}
