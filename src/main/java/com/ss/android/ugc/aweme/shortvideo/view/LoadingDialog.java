/*
 * Shows a modal dialog that cannot be cancelled, with a spinner over a message, built in code
 * rather than from a layout. One helper rebuilds the message text whenever the mode or the
 * progress changes. Until onCreate has made the text view, those calls only store their values,
 * and onCreate then applies them.
 */
package com.ss.android.ugc.aweme.shortvideo.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small modal dialog with a spinner and a message. It starts indeterminate; after
 * setIndeterminate(false) it shows the percentage given to setProgress next to the message.
 */
public class LoadingDialog extends Dialog {

    private final String message;
    private boolean indeterminate = true;
    private int progress;
    private TextView messageView;

    public LoadingDialog(Context context, String message) {
        super(context);
        this.message = message;
        // Neither back nor a touch outside closes it, so the caller must dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /** Builds and shows a loading dialog with the given message. */
    public static LoadingDialog showLoading(Context context, String message) {
        LoadingDialog dialog = new LoadingDialog(context, message);
        dialog.show();
        return dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        // 16 dp converted to pixels for this screen; at density 2 the padding is 32 px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics());
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(padding, padding, padding, padding);
        // Black at 0xCC of 0xFF alpha, about 80% opaque.
        content.setBackgroundColor(0xCC000000);
        content.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setGravity(Gravity.CENTER);
        content.addView(messageView);
        setContentView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        if (getWindow() != null) {
            // Clears the window's own background so only the translucent content box shows.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Applies whatever setIndeterminate or setProgress stored before the view existed.
        updateText();
    }

    public void setIndeterminate(boolean indeterminate) {
        this.indeterminate = indeterminate;
        updateText();
    }

    /** Progress in percent, clamped to 0..100. */
    public void setProgress(int progress) {
        // Clamped, so 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        updateText();
    }

    public int getProgress() {
        return progress;
    }

    private void updateText() {
        // Before onCreate there is no view yet, and the stored values wait for it.
        if (messageView == null) {
            return;
        }
        String text = message == null ? "" : message;
        if (!indeterminate) {
            // With message "Uploading" and progress 42 this reads "Uploading 42%".
            text = text + " " + progress + "%";
        }
        messageView.setText(text);
    }
}
