package com.bytedance.ies.dmt.ui.widget;

import android.content.Context;
import android.view.View;

/**
 * The UI kit's empty-view status under its obfuscated name: c_2.a_2 builds an EmptyViewStatus
 * (c: title, d: description, a: button), and field a is the status built.
 */
public final class c_2 {
    private c_2() {
    }

    public static final class a_2 {
        private final EmptyViewStatus.EmptyViewStatusBuilder builder;
        /** The status being built; the calls below change it in place. */
        public final EmptyViewStatus a;

        public a_2(Context context) {
            builder = new EmptyViewStatus.EmptyViewStatusBuilder(context);
            a = builder.status;
        }

        public a_2 c(int titleRes) {
            builder.setTitle(titleRes);
            return this;
        }

        public a_2 d(int descriptionRes) {
            builder.setDescription(descriptionRes);
            return this;
        }

        public a_2 a(EmptyViewAction action, int buttonRes, View.OnClickListener listener) {
            builder.setButton(action, buttonRes, listener);
            return this;
        }
    }
}
