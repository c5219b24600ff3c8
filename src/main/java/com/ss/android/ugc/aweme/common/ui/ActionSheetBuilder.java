package com.ss.android.ugc.aweme.common.ui;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/** A sheet of actions to pick one from; the listener hears the index picked. */
public class ActionSheetBuilder {
    private final AlertDialog.Builder builder;

    public ActionSheetBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public ActionSheetBuilder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
        builder.setItems(items, listener);
        return this;
    }

    public AlertDialog show() {
        return builder.show();
    }
}
