// Stand-in for the maker's common utility SDK (com.bytedance.common.utility.collection), which no registry serves.
// Null-safe emptiness check for collections.
package com.bytedance.common.utility.collection;

import java.util.Collection;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
