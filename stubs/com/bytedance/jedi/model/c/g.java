// Stand-in for the Jedi data layer's optional factory (com.bytedance.jedi.model.c), which no registry serves.
// Wraps a value that may be null.
package com.bytedance.jedi.model.c;

public final class g {
    private g() {
    }

    public static <T> f<T> a(T value) {
        return new f<>(value);
    }
}
