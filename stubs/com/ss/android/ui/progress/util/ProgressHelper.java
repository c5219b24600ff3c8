// Stand-in for the maker's progress-dialog helper (com.ss.android.ui.progress), which no registry serves.
// Shows a platform ProgressDialog whose bar follows a progress source; update() reads the source again.
package com.ss.android.ui.progress.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.WeakHashMap;

public final class ProgressHelper {
    /** Where a dialog reads its progress, 0 to 100. */
    public interface Source {
        int getCurrentProgress();
    }

    private static final Map<ProgressDialog, Source> SOURCES = new WeakHashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ProgressHelper() {
    }

    public static ProgressDialog show(Context context, CharSequence message, Source source) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMax(100);
        dialog.setMessage(message);
        dialog.setCanceledOnTouchOutside(false);
        synchronized (SOURCES) {
            SOURCES.put(dialog, source);
        }
        dialog.show();
        return dialog;
    }

    /** Sets the dialog's bar to its source's progress, on the main thread. */
    public static void update(ProgressDialog dialog) {
        if (dialog == null) {
            return;
        }
        Source source;
        synchronized (SOURCES) {
            source = SOURCES.get(dialog);
        }
        if (source != null) {
            int progress = source.getCurrentProgress();
            MAIN.post(() -> dialog.setProgress(progress));
        }
    }
}
