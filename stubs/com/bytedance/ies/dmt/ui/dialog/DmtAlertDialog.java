// Stand-in for the UI kit's alert dialog (com.bytedance.ies.dmt.ui.dialog), which no registry serves.
// Collects a title, a message and up to two buttons, and shows them in a platform AlertDialog.
package com.bytedance.ies.dmt.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The dialog keeps the builder itself, not a copy, so setters called after create() still affect
 * the next createDialog(). Resource ids are turned into text when they are set. Each
 * createDialog() builds a fresh platform AlertDialog with only the non-null title, message and
 * buttons. show() and showDialog() therefore show a new dialog on every call.
 */
public class DmtAlertDialog {
    private final AlertDialogBuilder params;

    DmtAlertDialog(AlertDialogBuilder params) {
        this.params = params;
    }

    /** Builds the platform dialog without showing it. */
    public Dialog createDialog() {
        Context context = params.context;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (params.title != null) {
            builder.setTitle(params.title);
        }
        if (params.message != null) {
            builder.setMessage(params.message);
        }
        if (params.positiveText != null) {
            builder.setPositiveButton(params.positiveText, params.positiveListener);
        }
        if (params.negativeText != null) {
            builder.setNegativeButton(params.negativeText, params.negativeListener);
        }
        builder.setCancelable(params.cancelable);
        return builder.create();
    }

    /** Builds the platform dialog, shows it and returns it. */
    public Dialog show() {
        Dialog dialog = createDialog();
        dialog.show();
        return dialog;
    }

    public Dialog showDialog() {
        return show();
    }

    public static class AlertDialogBuilder {
        final Context context;
        CharSequence title;
        CharSequence message;
        CharSequence positiveText;
        DialogInterface.OnClickListener positiveListener;
        CharSequence negativeText;
        DialogInterface.OnClickListener negativeListener;
        boolean cancelable = true;

        public AlertDialogBuilder(Context context) {
            this.context = context;
        }

        public AlertDialogBuilder setTitle(int resId) {
            title = context.getText(resId);
            return this;
        }

        public AlertDialogBuilder setTitle(CharSequence text) {
            title = text;
            return this;
        }

        public AlertDialogBuilder setMessage(int resId) {
            message = context.getText(resId);
            return this;
        }

        public AlertDialogBuilder setMessage(CharSequence text) {
            message = text;
            return this;
        }

        /** A null listener makes the button only close the dialog. */
        public AlertDialogBuilder setPositiveButton(int resId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(context.getText(resId), listener);
        }

        public AlertDialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public AlertDialogBuilder setNegativeButton(int resId, DialogInterface.OnClickListener listener) {
            return setNegativeButton(context.getText(resId), listener);
        }

        /** An empty text leaves the button out. */
        public AlertDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public AlertDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public DmtAlertDialog create() {
            return new DmtAlertDialog(this);
        }

        public DmtAlertDialog build() {
            return create();
        }
    }

    /** The same builder under its other name. */
    public static class Builder extends AlertDialogBuilder {
        public Builder(Context context) {
            super(context);
        }
    }
}
