// Stand-in for the UI kit's toast (com.bytedance.ies.dmt.ui.toast), which no registry serves.
// Each factory builds a real android.widget.Toast; show() puts it on screen. The kit's positive,
// negative and info looks (icons) are not drawn: every kind is a plain text toast.
package com.bytedance.ies.dmt.ui.toast;

import android.content.Context;
import android.widget.Toast;

import com.bytedance.ies.ugc.appcontext.AppContextManager;

public class DmtToast {
    private final Toast toast;

    private DmtToast(Toast toast) {
        this.toast = toast;
    }

    public void show() {
        toast.show();
    }

    // A null context (a detached fragment's) falls back to the application context; a null text
    // shows an empty toast rather than throwing.
    private static DmtToast of(Context context, CharSequence text, int duration) {
        Context ctx = context != null ? context : AppContextManager.getApplicationContext();
        CharSequence shown = text != null ? text : "";
        int length = duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        return new DmtToast(Toast.makeText(ctx, shown, length));
    }

    private static DmtToast of(Context context, int resId, int duration) {
        Context ctx = context != null ? context : AppContextManager.getApplicationContext();
        return of(ctx, ctx.getText(resId), duration);
    }

    // Plain toasts.

    public static DmtToast makeText(Context context, int resId) {
        return of(context, resId, Toast.LENGTH_SHORT);
    }

    public static DmtToast makeText(Context context, int resId, int duration) {
        return of(context, resId, duration);
    }

    public static DmtToast makeText(Context context, CharSequence text) {
        return of(context, text, Toast.LENGTH_SHORT);
    }

    public static DmtToast makeText(Context context, CharSequence text, int duration) {
        return of(context, text, duration);
    }

    /** The last argument picks the kit's icon, which this stand-in does not draw. */
    public static DmtToast makeText(Context context, CharSequence text, int duration, int iconType) {
        return of(context, text, duration);
    }

    public static DmtToast makeToast(Context context, int resId) {
        return of(context, resId, Toast.LENGTH_SHORT);
    }

    public static DmtToast makeToast(Context context, CharSequence text) {
        return of(context, text, Toast.LENGTH_SHORT);
    }

    public static DmtToast makeToast(Context context, CharSequence text, int duration) {
        return of(context, text, duration);
    }

    public static DmtToast makeTextToast(Context context, CharSequence text) {
        return of(context, text, Toast.LENGTH_SHORT);
    }

    public static DmtToast makeToastFromRes(Context context, int resId) {
        return of(context, resId, Toast.LENGTH_SHORT);
    }

    public static DmtToast makeToastFromText(Context context, CharSequence text) {
        return of(context, text, Toast.LENGTH_SHORT);
    }

    public static DmtToast makeToastWithRes(Context context, int resId) {
        return of(context, resId, Toast.LENGTH_SHORT);
    }

    public static DmtToast makeToastWithText(Context context, CharSequence text) {
        return of(context, text, Toast.LENGTH_SHORT);
    }

    public static DmtToast makeNeutralToast(Context context, int resId) {
        return of(context, resId, Toast.LENGTH_SHORT);
    }

    public static DmtToast makeNeutralToast(Context context, CharSequence text) {
        return of(context, text, Toast.LENGTH_SHORT);
    }

    // Positive toasts.

    public static DmtToast makePositiveToast(Context context, int resId) {
        return of(context, resId, Toast.LENGTH_SHORT);
    }

    public static DmtToast makePositiveToast(Context context, CharSequence text) {
        return of(context, text, Toast.LENGTH_SHORT);
    }

    public static DmtToast makeSuccessToast(Context context, int resId) {
        return of(context, resId, Toast.LENGTH_SHORT);
    }

    public static DmtToast makeSuccessToast(Context context, CharSequence text) {
        return of(context, text, Toast.LENGTH_SHORT);
    }

    // Negative toasts.

    public static DmtToast makeNegativeToast(Context context, int resId) {
        return of(context, resId, Toast.LENGTH_SHORT);
    }

    public static DmtToast makeNegativeToast(Context context, CharSequence text) {
        return of(context, text, Toast.LENGTH_SHORT);
    }

    public static DmtToast makeNegativeToastWithDuration(Context context, int resId, int duration) {
        return of(context, resId, duration);
    }

    public static DmtToast makeErrorToast(Context context, int resId) {
        return of(context, resId, Toast.LENGTH_SHORT);
    }

    public static DmtToast makeErrorToast(Context context, CharSequence text) {
        return of(context, text, Toast.LENGTH_SHORT);
    }

    public static DmtToast makeErrorToast(Context context, CharSequence text, int duration) {
        return of(context, text, duration);
    }

    public static DmtToast makeErrorTextToast(Context context, CharSequence text) {
        return of(context, text, Toast.LENGTH_SHORT);
    }

    public static DmtToast makeFailureToast(Context context, int resId) {
        return of(context, resId, Toast.LENGTH_SHORT);
    }

    public static DmtToast makeFailureToast(Context context, CharSequence text) {
        return of(context, text, Toast.LENGTH_SHORT);
    }

    public static DmtToast makeFailureToastWithDuration(Context context, int resId, int duration) {
        return of(context, resId, duration);
    }

    public static DmtToast makeWarningToast(Context context, int resId) {
        return of(context, resId, Toast.LENGTH_SHORT);
    }

    public static DmtToast makeWarningToast(Context context, CharSequence text) {
        return of(context, text, Toast.LENGTH_SHORT);
    }

    // Info toasts.

    public static DmtToast makeInfoToast(Context context, int resId) {
        return of(context, resId, Toast.LENGTH_SHORT);
    }

    public static DmtToast makeInfoToast(Context context, CharSequence text) {
        return of(context, text, Toast.LENGTH_SHORT);
    }

    // Build-and-show shortcuts.

    public static void showToast(Context context, int resId) {
        makeText(context, resId).show();
    }

    public static void showToast(Context context, CharSequence text) {
        makeText(context, text).show();
    }

    public static void showError(Context context, CharSequence text) {
        makeErrorToast(context, text).show();
    }

    public static void showErrorToast(Context context, CharSequence text) {
        makeErrorToast(context, text).show();
    }
}
