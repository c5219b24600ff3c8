/*
 * Wraps Dialog show and dismiss calls behind checks on the dialog's own state and on its host
 * Activity. show unwraps the dialog's context to find the Activity and skips showing when that
 * Activity is finishing or destroyed. dismiss skips a Dialog that is not showing. Each alias name
 * routes to one of these two methods, and showAlertDialog builds its dialog and then passes it
 * through show.
 */
package com.ss.android.ugc.aweme.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.util.Log;

/**
 * Showing and dismissing dialogs without crashing when their Activity is finishing or gone
 * (a window leak or "view not attached" otherwise). A null dialog is ignored.
 */
public final class DialogUtils {
    private static final String TAG = "DialogUtils";

    private DialogUtils() {
    }

    private static boolean hostAlive(Context context) {
        // A dialog's context is often a themed wrapper around the Activity, so wrapper layers are
        // peeled off until an Activity or a non-wrapper context appears.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        // A context with no Activity behind it, such as the application context, counts as alive,
        // so the show is still attempted.
        return true;
    }

    public static void show(Dialog dialog) {
        // Skipping a dialog that is already showing means repeated calls to show do nothing extra.
        if (dialog == null || dialog.isShowing() || !hostAlive(dialog.getContext())) {
            return;
        }
        // The host can still go away between the check and this call, so a RuntimeException from
        // show is only logged.
        try {
            dialog.show();
        } catch (RuntimeException e) {
            Log.w(TAG, "show failed", e);
        }
    }

    public static void showDialog(Dialog dialog) {
        show(dialog);
    }

    public static void showIfNeed(Dialog dialog) {
        show(dialog);
    }

    public static void dismiss(DialogInterface dialog) {
        if (dialog == null) {
            return;
        }
        // Only a Dialog exposes isShowing, so any other DialogInterface goes straight to dismiss.
        if (dialog instanceof Dialog) {
            Dialog d = (Dialog) dialog;
            if (!d.isShowing()) {
                return;
            }
        }
        try {
            dialog.dismiss();
        } catch (RuntimeException e) {
            Log.w(TAG, "dismiss failed", e);
        }
    }

    public static void dismissDialog(DialogInterface dialog) {
        dismiss(dialog);
    }

    public static void dismissSafely(DialogInterface dialog) {
        dismiss(dialog);
    }

    public static void dismissIfNeed(DialogInterface dialog) {
        dismiss(dialog);
    }

    /** A two-button alert, shown at once; the buttons' listeners are the caller's. */
    public static Dialog showAlertDialog(Context context, int messageRes, int positiveRes,
                                         DialogInterface.OnClickListener positive, int negativeRes,
                                         DialogInterface.OnClickListener negative) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(messageRes)
                .setPositiveButton(positiveRes, positive)
                .setNegativeButton(negativeRes, negative)
                .create();
        // The dialog is returned even when show skipped it, so the caller may hold one that is not
        // on screen.
        show(dialog);
        return dialog;
    }
}
