// Stand-in for the maker's monitor framework utilities (com.bytedance.framwork.core.utils), which no registry serves.
// Null-safe emptiness check for lists.
package com.bytedance.framwork.core.utils;

import java.util.Collection;

public final class ListUtils {
    private ListUtils() {
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
