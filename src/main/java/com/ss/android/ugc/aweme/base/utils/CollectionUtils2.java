/*
 * Null-tolerant emptiness checks: a null collection counts as empty, so isNotEmpty(null) returns
 * false.
 */
package com.ss.android.ugc.aweme.base.utils;

import java.util.Collection;

public final class CollectionUtils2 {
    private CollectionUtils2() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }
}
