// Stand-in for the maker's common utility SDK (com.bytedance.common.utility.io), which no registry serves.
// File checks by path.
package com.bytedance.common.utility.io;

import java.io.File;

public final class FileUtils {
    private FileUtils() {
    }

    /** False for a null or empty path. */
    public static boolean exists(String path) {
        return path != null && !path.isEmpty() && new File(path).exists();
    }
}
