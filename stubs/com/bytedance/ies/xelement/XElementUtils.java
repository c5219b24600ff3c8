// Stand-in for the maker's XElement SDK helpers (com.bytedance.ies.xelement), which no registry serves.
// isTrue reads a nullable flag: only a true value counts.
package com.bytedance.ies.xelement;

public final class XElementUtils {
    private XElementUtils() {
    }

    public static boolean isTrue(Boolean value) {
        return value != null && value;
    }
}
