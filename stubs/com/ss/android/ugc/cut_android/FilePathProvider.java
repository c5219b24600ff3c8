// Stand-in for the video-cutting SDK's FilePathProvider (com.ss.android.ugc.cut_android), which no
// registry serves: the folders its models and effects are kept in, under the app's files.
package com.ss.android.ugc.cut_android;

import android.content.Context;
import java.io.File;
import java.util.Locale;

public final class FilePathProvider {
    public enum FileType {
        EFFECT_MANAGER,
        EFFECT_MANAGER_MODEL
    }

    private FilePathProvider() {
    }

    /** The folder of that kind of file (made when missing). */
    public static String getPath(Context context, FileType type) {
        File dir = new File(context.getFilesDir(), "cut/" + type.name().toLowerCase(Locale.ROOT));
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
