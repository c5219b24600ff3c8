package com.ss.android.ugc.aweme.feed.ui;

import android.content.DialogInterface;

/** The confirmation's positive button: closes the sheet and tells its listener to delete. */
public final class DeleteDialog$1 implements DialogInterface.OnClickListener {
    private final DeleteDialog dialog;

    DeleteDialog$1(DeleteDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface confirmation, int which) {
        dialog.dismiss();
        if (dialog.listener != null) {
            dialog.listener.onDelete();
        }
    }
}
