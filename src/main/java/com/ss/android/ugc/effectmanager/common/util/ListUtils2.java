/*
 * Treats a null collection the same as an empty one.
 */
package com.ss.android.ugc.effectmanager.common.util;

import java.util.Collection;

public final class ListUtils2 {
    private ListUtils2() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
