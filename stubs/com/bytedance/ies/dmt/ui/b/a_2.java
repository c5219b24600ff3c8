// Stand-in for the maker's dmt ui kit (com.bytedance.ies.dmt.ui), which no registry serves:
// its alert dialog under the obfuscated names the code calls (b.a, builder b.a.a): the builder's
// a(title), b(message), a(text, listener) positive, b(text, listener) negative, a() build; c() shows.
package com.bytedance.ies.dmt.ui.b;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class a_2 {
    private final AlertDialog dialog;

    a_2(AlertDialog dialog) {
        this.dialog = dialog;
    }

    /** Shows the dialog and hands it back. */
    public AlertDialog c() {
        dialog.show();
        return dialog;
    }

    /** Shows the dialog (the name the account pages call). */
    public AlertDialog b() {
        return c();
    }

    public AlertDialog getDialog() {
        return dialog;
    }

    public static class a_3 {
        private final AlertDialog.Builder builder;

        public a_3(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public a_3 a(int titleRes) {
            builder.setTitle(titleRes);
            return this;
        }

        public a_3 a(CharSequence title) {
            builder.setTitle(title);
            return this;
        }

        public a_3 b(int messageRes) {
            builder.setMessage(messageRes);
            return this;
        }

        public a_3 b(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        public a_3 a(int textRes, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(textRes, listener);
            return this;
        }

        public a_3 b(int textRes, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(textRes, listener);
            return this;
        }

        public a_2 a() {
            return new a_2(builder.create());
        }
    }
}
