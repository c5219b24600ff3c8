package com.ss.android.ugc.aweme.feed.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.R;

/**
 * A one-item sheet, "Delete": tapping it asks for confirmation (DeleteDialogClickListener), and
 * the confirmed delete closes the sheet and tells the listener (DeleteDialog$1). The class holds no
 * anonymous classes, whose names would clash with DeleteDialog$1.
 */
public class DeleteDialog extends Dialog {
    public static ChangeQuickRedirect patchRedirect;

    public interface OnDeleteListener {
        void onDelete();
    }

    final Context context;
    final OnDeleteListener listener;

    public DeleteDialog(Context context, OnDeleteListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView delete = new TextView(context);
        delete.setId(R.id.delete_dialog_delete);
        delete.setText(R.string.app_delete);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        delete.setPadding(padding, padding, padding, padding);
        delete.setOnClickListener(new DeleteDialogClickListener(this));
        setContentView(delete);
    }
}
