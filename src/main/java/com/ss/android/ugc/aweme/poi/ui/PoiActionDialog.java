/*
 * Builds a bottom sheet in code with three full-width rows: the long-pressed text as a grey title,
 * a copy row and a cancel row. The copy row hands this dialog to the caller's listener as the
 * positive button and then dismisses it. A cancel (a touch outside, or the back key) runs the
 * cancel listener, which logs through logDismiss with the POI id.
 */
package com.ss.android.ugc.aweme.poi.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.event.EventBuilder;
import com.ss.android.ugc.aweme.common.EventLogger;

/**
 * The actions of a long-pressed POI text: copy it, or close the sheet. Closing (the cancel row or a
 * tap outside) is logged with how the sheet was closed.
 */
public class PoiActionDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final CharSequence content;
    private final DialogInterface.OnClickListener copyListener;
    private final String poiId;

    public PoiActionDialog(Context context, CharSequence content, String poiId, DialogInterface.OnClickListener copyListener) {
        super(context, R.style.CustomDialogStyle);
        this.content = content;
        this.poiId = poiId;
        this.copyListener = copyListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        // The title row starts from a string resource, but the next line replaces that text with
        // the long-pressed content.
        TextView title = row(R.string.poi_copy_title);
        title.setText(content);
        title.setTextColor(0xFF8A8B91);
        root.addView(title);
        TextView copy = row(R.string.poi_copy);
        copy.setId(R.id.poi_action_copy);
        copy.setOnClickListener(v -> {
            // dismiss() does not run the cancel listener, so a copy is never logged as a close.
            copyListener.onClick(this, DialogInterface.BUTTON_POSITIVE);
            dismiss();
        });
        root.addView(copy);
        TextView cancel = row(R.string.poi_cancel);
        cancel.setId(R.id.poi_action_cancel);
        cancel.setOnClickListener(new DismissOnClickListener(this));
        root.addView(cancel);
        setContentView(root);
        // A touch outside now cancels the sheet. The back key also cancels it, so both are logged
        // as "outside" by the listener below.
        setCanceledOnTouchOutside(true);
        setOnCancelListener(d -> logDismiss("outside"));
        // The window can be null. When it exists, it is pinned to the bottom and stretched to full
        // width, which turns the dialog into a bottom sheet.
        if (getWindow() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(params);
        }
    }

    private TextView row(int text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(15);
        view.setTextColor(0xFF161823);
        // The 52 dp minimum height is converted to pixels. At a density of 3.0 that is 156 px, and
        // the int cast drops any fraction.
        view.setMinHeight((int) (52 * getContext().getResources().getDisplayMetrics().density));
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /** Logs that the sheet was closed, and how ("click", "outside"). */
    public void logDismiss(String method) {
        // Each close event carries the POI id given to the constructor together with the close
        // method.
        EventLogger.onEvent("poi_action_sheet_close", EventBuilder.newBuilder()
                .appendParam("poi_id", poiId).appendParam("close_method", method).params);
    }
}
