// Stand-in for the Jedi data layer's optional value (com.bytedance.jedi.model.c), which no registry serves.
// Carries a value that may be absent through Rx streams, which do not allow null.
package com.bytedance.jedi.model.c;

public final class f<T> {
    private final T value;

    f(T value) {
        this.value = value;
    }

    /** The value, or null when absent. */
    public T some() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof f && java.util.Objects.equals(value, ((f<?>) o).value);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(value);
    }
}
